package se.evrivik.lib.mfr.auth;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

  //------------------------------------------------------------------------
  // Instance data members
  //

  // Listeners

  final BaseCredentialsFragment fragment;

  //------------------------------------------------------------------------
  // Constructors
  //

  ButtonClickListener(BaseCredentialsFragment fragment) {
    this.fragment = fragment;
  }

  //------------------------------------------------------------------------
  // Other public methods
  //

  /**
   * Called when view has been clicked.
   *
   * @param v The view that was clicked.
   */
  @Override public void onClick(View v) {
    fragment.cancelAuthAndNotify();
  }

}
