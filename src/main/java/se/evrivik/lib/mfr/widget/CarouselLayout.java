/*
 * A LinearLayout that detects fast horizontal swipes and reports them to a SwipeListener as
 * previous or next. Both the intercept callback and the touch callback pass events to handleTouch.
 * It records the down point, tracks velocity, and fires the listener when a move is long, fast and
 * mostly horizontal. The intercepting flag controls whether onTouchEvent goes on taking a gesture
 * that no child claimed.
 */
package se.evrivik.lib.mfr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.LinearLayout;

/**
 * Linear layout for a carousel view, adds swipe events.
 */
public class CarouselLayout
    extends LinearLayout
{
    /**
     * Minimum horizontal travel in pixels, converted once from 50dp at construction. At density
     * 2.0 this is 100 px.
     */
    private final float swipeThreshold;

    private SwipeListener swipeListener;

    private VelocityTracker velocityTracker;

    private float downX, downY;

    private boolean intercepting;

    public CarouselLayout(final Context context,
                          final AttributeSet attrs)
    {
        super(context, attrs);
        swipeThreshold = getSwipeThreshold();
    }

    private float
    getSwipeThreshold()
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                         50f,
                                         getResources().getDisplayMetrics());
    }

    private boolean
    handleTouch(final MotionEvent event)
    {
        boolean result = false;

        final int action = event.getAction();
        // Without a listener, events are ignored and never consumed, and no VelocityTracker is
        // obtained.
        if (null == swipeListener) {
            // Nothing to do.
        } else if (action == MotionEvent.ACTION_DOWN) {

            downX = event.getX();
            downY = event.getY();
            // One tracker is reused across gestures and cleared on each down, so the velocity
            // reflects only the current gesture.
            if (null == velocityTracker) {
                velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }
            velocityTracker.addMovement(event);

        } else if (action == MotionEvent.ACTION_MOVE) {

            velocityTracker.addMovement(event);
            // The unit 1000 gives velocity in pixels per second, which is compared with 800 below.
            velocityTracker.computeCurrentVelocity(1000);

            final float differenceX = event.getX() - downX;
            final float differenceY = event.getY() - downY;

            // Example at density 2.0: dx -120 and dy 40 pass, because 120 > 80 (twice |dy|) and
            // 120 > 100. With x velocity above 800 px/s this reports a swipe to the next item.
            if (Math.abs(differenceX) > Math.abs((differenceY * 2)) && Math.abs(differenceX) > swipeThreshold && Math.abs(velocityTracker
                                                                                                          .getXVelocity()) >
                                                                                                  800) {

                // A positive difference means the finger moved right.
                if (differenceX > 0) {
                    // Swipe right.
                    swipeListener.onSwipePrevious();
                } else {
                    // Swipe left.
                    swipeListener.onSwipeNext();
                }

                result = true;
            }

        }

        return result;
    }

    @Override
    public boolean
    onInterceptTouchEvent(final MotionEvent event)
    {
        // Each gesture starts out not intercepting. Returning true here once a swipe fires takes
        // the rest of the gesture away from the child views.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            intercepting = false;
        }
        return handleTouch(event);
    }

    @Override
    public boolean
    onTouchEvent(final MotionEvent event)
    {
        // A down that reaches this method was not consumed by a child. Returning true keeps the
        // following moves coming to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            intercepting = true;
        }

        // After a swipe fires, intercepting becomes false. Later events of the same gesture then
        // skip handleTouch, so this path reports the swipe at most once.
        if (intercepting && handleTouch(event)) {
            intercepting = false;
        }

        return intercepting;
    }

    public void setOnSwipeListener(final SwipeListener swipeListener)
    {
        this.swipeListener = swipeListener;
    }
}
