/*
 * A row of indicator buttons with one child per index from minIndex to maxIndex; the child for
 * currentIndex is marked selected. Changing the bounds calls refreshButtons, which inflates or
 * removes children to match the count and records each index's view id in buttonIds.
 * setCurrentIndex clamps the index into range, updates the selection and notifies the listener
 * when the index changes. A touch listener stores the down and up x positions, and the click
 * listener maps that x to the child it hits. SavedState carries the bounds, index and id map
 * across state saves, and onDraw paints a centred bar when no background is set.
 */
package se.evrivik.lib.mfr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import se.evrivik.lib.mfr.ColorIds;
import se.evrivik.lib.mfr.DimenIds;
import se.evrivik.lib.mfr.LayoutIds;

import util.ViewUtils;

import logging.Log;

/**
 * Carousel navigator.
 */
@SuppressWarnings("unused")
public class CarouselNavigator
    extends LinearLayout
{
    /**
     * Maps an index to its button's view id, so the button for the same index keeps its id across
     * refreshes and across state restore.
     */
    private final HashMap<Integer, Integer> buttonIds = new HashMap<>();

    /**
     * Last down and up x positions from the touch listener. The click handler and ACTION_CANCEL
     * reset them to -1, which means no position.
     */
    private int downX, upX;

    private int barHeight;

    private int minIndex;

    private int maxIndex;

    private int currentIndex;

    private Paint paint;

    private OnSelectionChangeListener selectionListener;

    public CarouselNavigator(final Context context,
                             final AttributeSet attributeSet)
    {
        super(context, attributeSet);

        initView();
    }

    /**
     * Returns 0 when the index has no recorded id. getButtonIdOrNew treats 0 or less as missing
     * and allocates a new id.
     */
    private int getButtonId(final int position)
    {
        final Integer id = buttonIds.get(position);
        if (null != id) {
            return id;
        }

        return 0;
    }

    private int getButtonIdOrNew(final int position)
    {
        final int id = getButtonId(position);
        if (id > 0) {
            return id;
        } else {
            return ViewUtils.newId();
        }
    }

    private void initView()
    {
        barHeight = getResources().getDimensionPixelSize(DimenIds.carousel_navigator_bar_height);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getBgColor());
        paint.setStyle(Paint.Style.FILL);

        // A LinearLayout skips onDraw by default. Without this call the bar drawn in onDraw would
        // never appear.
        setWillNotDraw(false);

        setupTouchListeners();
    }

    private int getButtonCount()
    {
        // Both ends are inclusive, so min 0 and max 4 give 5 buttons. A max below the min gives 0
        // rather than a negative count.
        return Math.max(0, maxIndex - minIndex + 1);
    }

    private void setupTouchListeners()
    {
        setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(final View view,
                                   final MotionEvent event)
            {
                final int action = event.getActionMasked();
                switch (action) {

                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    break;

                case MotionEvent.ACTION_UP:
                    upX = (int) event.getX();
                    break;

                case MotionEvent.ACTION_CANCEL:
                    downX = upX = -1;
                    break;
                }

                // Returning false lets the event go on to the normal click handling, so this
                // listener only records positions.
                return false;
            }
        });

        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // Prefers the up position and falls back to the down position.
                int x = upX;
                if (-1 == x) {
                    x = downX;
                }

                if (-1 == x) {
                    Log.warn("onClick() without prior up or down event!?");
                    return;
                }

                final Rect hr = new Rect();

                for (int idx = 0; idx < getChildCount(); idx++) {
                    getChildAt(idx).getHitRect(hr);
                    // Only x is tested against each child, using the child's own centre y, so a
                    // tap anywhere in a button's column counts. With minIndex 3, a hit on the
                    // third child (idx 2) selects index 5.
                    if (hr.contains(x, hr.centerY())) {
                        setCurrentIndex(minIndex + idx);
                        break;
                    }
                }

                // Reset so that a later click cannot reuse stale positions.
                downX = upX = -1;
            }
        });
    }

    private void refreshButtons()
    {
        final int currentLength = getChildCount();
        final int newLength = getButtonCount();

        // Grows by appending buttons at the end. Each new button reuses its index's recorded id if
        // there is one, or gets a fresh id.
        if (currentLength < newLength) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int idx = currentLength; idx < newLength; idx++) {
                final View child = inflater.inflate(getButtonLayout(), this, false);
                child.setId(getButtonIdOrNew(minIndex + idx));
                child.setSelected(false);
                addView(child);
            }
        } else if (currentLength > newLength) {
            // Shrinks by removing children from the front. The remaining children shift down and
            // are mapped to new indices in the loop below.
            removeViews(0, (currentLength - newLength));
        }

        // Rebuilt from the current children so that the map covers exactly the indices now shown.
        buttonIds.clear();
        for (int idx = 0; idx < newLength; idx++) {
            final View child = getChildAt(idx);
            buttonIds.put((minIndex + idx), child.getId());
        }
    }

    protected int getBgColor()
    {
        return getResources().getColor(ColorIds.carousel_navigator_background);
    }

    protected int getButtonLayout()
    {
        return LayoutIds.carousel_navigator_button;
    }

    public int getCurrentIndex()
    {
        return currentIndex;
    }

    public int getMaxIndex()
    {
        return maxIndex;
    }

    public int getMinIndex()
    {
        return minIndex;
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        if (null == getBackground()) {
            // Centres a bar of barHeight vertically and clamps the top at 0 when the view is
            // shorter than the bar. With height 40 and bar 10, the bar spans 15 to 25.
            final float top = Math.max(0, (getHeight() - this.barHeight) / 2.0f);

            canvas.drawRect(0, top, getWidth(), top + this.barHeight, paint);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             final int heightMeasureSpec)
    {
        final Context context = getContext();
        final int buttonWidth = context.getResources().getDimensionPixelSize(DimenIds.carousel_navigator_button_width);

        final int desiredWidth = getButtonCount() * buttonWidth;
        // The width is the button count times the button width, capped at the offered size and
        // forced exact. For example, 5 buttons of 20 px with 300 px offered gives 100 px, and 0
        // buttons gives 0.
        final int specWidth = Math.min(MeasureSpec.getSize(widthMeasureSpec), desiredWidth);

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state)
    {
        final SavedState savedState = (SavedState) state;

        // The saved ids go in before the setters so that buttons inflated by the first refresh can
        // take their saved ids.
        buttonIds.clear();
        buttonIds.putAll(savedState.buttonIds);

        setMinIndex(savedState.minIndex);
        setMaxIndex(savedState.maxIndex);
        // Restoring the index can also notify the selection listener when it differs from the
        // current value.
        setCurrentIndex(savedState.currentIndex);

        super.onRestoreInstanceState(savedState.getSuperState());
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        final Parcelable superState = super.onSaveInstanceState();

        return new SavedState(superState, minIndex, maxIndex, currentIndex, buttonIds);
    }

    public void setCurrentIndex(final int currentIndex)
    {
        final int oldCurrent = this.currentIndex;

        // Clamps into [minIndex, maxIndex]. With 0..4, a request of 7 gives 4 and -2 gives 0. When
        // maxIndex is below minIndex, the result is maxIndex.
        this.currentIndex = Math.min(maxIndex, Math.max(minIndex, currentIndex));

        // Refreshes before marking the selection so that the child count already matches the
        // range.
        refreshButtons();

        for (int idx = 0; idx < getChildCount(); idx++) {
            getChildAt(idx).setSelected((minIndex + idx) == this.currentIndex);
        }

        // Notifies only when the clamped value differs from the old one. Repeated calls, and
        // requests that clamp back to the same index, stay silent.
        if (this.currentIndex != oldCurrent) {
            if (null != selectionListener) {
                selectionListener.onSelectionChanged(this);
            }
        }
    }

    public void setMaxIndex(final int maxIndex)
    {
        // Skips the refresh when the value is unchanged. Neither setter re-clamps currentIndex.
        if (maxIndex != this.maxIndex) {
            this.maxIndex = maxIndex;
            refreshButtons();
        }
    }

    public void setMinIndex(final int minIndex)
    {
        if (minIndex != this.minIndex) {
            this.minIndex = minIndex;
            refreshButtons();
        }
    }

    public void setOnSelectionChangeListener(final OnSelectionChangeListener selectionListener)
    {
        this.selectionListener = selectionListener;
    }

    /**
     * Interface for notifying listeners about a selection change.
     */
    public interface OnSelectionChangeListener
    {
        void onSelectionChanged(CarouselNavigator view);
    }

    /**
     * Parcel layout: the parent state, then minIndex, maxIndex and currentIndex as ints, then the
     * id map. The parcel constructor must read them back in this exact order.
     */
    public static class SavedState
        extends BaseSavedState
    {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
        {
            @Override
            public SavedState createFromParcel(final Parcel inParcel)
            {
                return new SavedState(inParcel);
            }

            @Override
            public SavedState[] newArray(final int size)
            {
                return new SavedState[size];
            }
        };

        private final HashMap<Integer, Integer> buttonIds;

        private final int minIndex;

        private final int maxIndex;

        private final int currentIndex;

        SavedState(final Parcelable superState,
                   final int minIndex,
                   final int maxIndex,
                   final int currentIndex,
                   final HashMap<Integer, Integer> buttonIds)
        {
            super(superState);
            this.minIndex = minIndex;
            this.maxIndex = maxIndex;
            this.currentIndex = currentIndex;
            this.buttonIds = buttonIds;
        }

        private SavedState(final Parcel inParcel)
        {
            super(inParcel);

            minIndex = inParcel.readInt();
            maxIndex = inParcel.readInt();
            currentIndex = inParcel.readInt();

            this.buttonIds = new HashMap<>();
            inParcel.readMap(this.buttonIds, ClassLoader.getSystemClassLoader());
        }

        @Override
        public String
        toString()
        {
            String str = "Navigator.SavedState{" +
                         Integer.toHexString(System.identityHashCode(this)) +
                         " minIndex=" + minIndex +
                         " maxIndex=" + maxIndex +
                         " currentIndex=" + currentIndex +
                         " ids=" + buttonIds;

            str += "}";
            return str;
        }

        @Override
        public void writeToParcel(final Parcel out,
                                  final int flags)
        {
            super.writeToParcel(out, flags);

            out.writeInt(minIndex);
            out.writeInt(maxIndex);
            out.writeInt(currentIndex);
            out.writeMap(buttonIds);
        }
    }
}
