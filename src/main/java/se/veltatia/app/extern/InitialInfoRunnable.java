package se.veltatia.app.extern;

/**
 * Shows the initial info screen once the delay has passed.
 */

class InitialInfoRunnable implements Runnable {

    final Main main;

    InitialInfoRunnable(Main main) {
        this.main = main;
    }

    @Override
    public void run() {
        // showInitialInfo decides at run time whether the info screen still opens.
        main.showInitialInfo();
    }
}
