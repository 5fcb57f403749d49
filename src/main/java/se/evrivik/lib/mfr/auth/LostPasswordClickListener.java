/*
 * Click listener for the lost-password link; it calls showLostPassword on the BaseAuthFragment it
 * was built with.
 */
package se.evrivik.lib.mfr.auth;

import android.view.View;

/**
 * Listener for the lost password button click event.
 */
class LostPasswordClickListener implements View.OnClickListener
{
    final BaseAuthFragment fragment;

    LostPasswordClickListener(BaseAuthFragment fragment)
    {
        this.fragment = fragment;
    }

    //====================================================================================================================

    @Override
    public void onClick(View v)
    {
        fragment.showLostPassword();
    }
}
