/*
 * Runs the same dismiss-then-show sequence as the dismiss button, reaching the box through the
 * click listener that posted it.
 */
package se.evrivik.lib.mfr.messages;

class MessageBoxHideRunnable implements Runnable
{
    final MessageBoxClickListener l;

    MessageBoxHideRunnable(MessageBoxClickListener l_)
    {
        l = l_;
    }

    @Override
    public void run()
    {
        l.b.dismissCurrent();
        l.b.showCurrent();
    }
}
