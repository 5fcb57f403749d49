package se.evrivik.lib.mfr.auth;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

  //------------------------------------------------------------------------
  // Instance data members
  //

  // Listeners

  final BaseCredentialsFragment listener;

  //------------------------------------------------------------------------
  // Constructors
  //

  ButtonClickListener(BaseCredentialsFragment listener) {
    this.listener = listener;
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
    listener.cancelAuthAndNotify();
  }

}
