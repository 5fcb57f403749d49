/*
 * A horizontal bar that keeps one child button per index in the inclusive range
 * minIndex..maxIndex, highlights the button at currentIndex and reports selection changes to a
 * listener. Child i is treated as index minIndex + i. updateButtons keeps the child count in line
 * with the range and records each index's view id in buttonIds, so ids carry over into rebuilds
 * and state restore. Taps are located by position: the touch listener records the x of the down
 * and up events, and the click listener maps that x to a child. The scenes flag and plugin ids are
 * read only when a button is created, so they must be set before the range grows to cover those
 * indices.
 */
package se.evrivik.lib.mfr.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import log.Logger;

import se.evrivik.lib.mfr.LayoutIds;

import util.ViewIdGenerator;

public class WidgetTabBar extends LinearLayout
{
    /**
     * Maps index to view id. It is rebuilt after every updateButtons call and saved with the
     * instance state.
     */
    private final HashMap<Integer, Integer> buttonIds = new HashMap<>();
    /**
     * Maps index to plugin id, handed to each button once, when the button is created.
     */
    private final HashMap<Integer, String> pluginIds = new HashMap<>();
    private int minIndex;
    private int currentIndex;
    private int maxIndex;
    /**
     * Last down and up x positions inside the bar; the touch and click listeners use -1 for "none
     * recorded".
     */
    private int downX;
    private int upX;
    private boolean scenes;

    private WidgetTabBar.OnSelectionChangeListener selectionListener;

    public WidgetTabBar(final Context context, final AttributeSet attributeSet)
    {
        super(context, attributeSet);
        initialize();
    }

    /**
     * The range is inclusive: min 2 and max 5 give 4 buttons, and a max below min gives 0.
     */
    private int getButtonCount()
    {
        return Math.max(0, maxIndex - minIndex + 1);
    }

    private int getButtonId(final int index)
    {
        final Integer viewId = buttonIds.get(index);
        return viewId != null ? viewId : 0;
    }

    /**
     * Reuses a stored id for the index so that a recreated button keeps its previous id, and
     * generates a new one otherwise.
     */
    private int getViewId(final int index)
    {
        final int viewId = getButtonId(index);
        return (viewId > 0) ? viewId : ViewIdGenerator.generate();
    }

    private void initialize()
    {
        setupListeners();
    }

    private void setupListeners()
    {
        setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(final View v, final MotionEvent event)
            {
                switch (event.getActionMasked())
                {
                case MotionEvent.ACTION_DOWN:
                {
                    downX = (int) event.getX();
                    break;
                }

                case MotionEvent.ACTION_UP:
                {
                    upX = (int) event.getX();
                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                {
                    // A cancelled gesture clears both positions so the click listener ignores it.
                    downX = upX = -1;
                    break;
                }
                }

                // Returning false lets the event go on to normal click handling, which fires the
                // click listener below.
                return false;
            }
        });

        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // The up position is preferred, and the down position is the fallback when only
                // that was seen.
                final int x = (upX != -1) ? upX : downX;

                if (x == -1)
                {
                    Logger.warn("onClick() without prior up or down event!?");
                    return;
                }

                final Rect r = new Rect();

                for (int i = 0; i < getChildCount(); ++i)
                {
                    final View view = getChildAt(i);

                    view.getHitRect(r);

                    // The rect's own vertical centre is used, so only the horizontal position
                    // decides the hit.
                    if (r.contains(x, r.centerY()))
                    {
                        setCurrentIndex(minIndex + i);
                        break;
                    }
                }

                // Up/down positions are cleared after every click.
                downX = upX = -1;
            }
        });
    }

    /**
     * Adds or removes buttons until the child count matches the index range, then rebuilds
     * buttonIds from the current children. Surplus buttons go from the front when the minimum
     * index rose, else from the end.
     */
    private void updateButtons(final boolean trimFront)
    {
        final int currentCount = getChildCount();
        final int requiredCount = getButtonCount();

        if (currentCount < requiredCount)
        {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = currentCount; i < requiredCount; ++i)
            {
                if (scenes)
                {
                    final WidgetScenesBarButton button = (WidgetScenesBarButton) inflater
                        .inflate(LayoutIds.widget_scenes_bar_button, this, false);
                    // The id and plugin id are taken for index minIndex + i, since new buttons are
                    // appended after the existing children.
                    button.setId(getViewId(minIndex + i));
                    button.setPluginId(pluginIds.get(minIndex + i));
                    button.updateText();
                    button.setSelected(false);
                    addView(button);
                }
                else
                {
                    final WidgetTabBarButton button = (WidgetTabBarButton) inflater
                        .inflate(LayoutIds.widget_tab_bar_button, this, false);
                    button.setId(getViewId(minIndex + i));
                    button.setPluginId(pluginIds.get(minIndex + i));
                    button.bindPlugin();
                    button.setSelected(false);
                    addView(button);
                }
            }
        }
        else if (currentCount > requiredCount)
        {
            // For example, the minimum rising from 2 to 4 with a maximum of 5 leaves 2 required
            // out of 4 children, so children 0 and 1 are removed and the rest line up with indices
            // 4 and 5.
            removeViews(trimFront ? 0 : requiredCount, currentCount - requiredCount);
        }

        // Rebuilt from the children after adding or removing, so entries for dropped indices
        // disappear.
        buttonIds.clear();

        for (int i = 0; i < requiredCount; ++i)
        {
            final View view = getChildAt(i);
            buttonIds.put(minIndex + i, view.getId());
        }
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

    public void putPluginId(final int index, final String pluginId)
    {
        pluginIds.put(index, pluginId);
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state)
    {
        // buttonIds is restored before the index setters so that buttons they create pick up the
        // saved ids through getViewId.
        final SavedState ss = (SavedState) state;

        buttonIds.clear();
        buttonIds.putAll(ss.ids);

        // The minimum is set first, then the maximum, then the current index, which is clamped
        // into the restored range; each setter updates the buttons along the way.
        setMinIndex(ss.minIndex);
        setMaxIndex(ss.maxIndex);
        setCurrentIndex(ss.currentIndex);

        super.onRestoreInstanceState(ss.getSuperState());
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        return new SavedState(super.onSaveInstanceState(), minIndex, maxIndex, currentIndex, buttonIds);
    }

    public void setCurrentIndex(final int index)
    {
        final int previous = currentIndex;
        // Clamped into the range: with range 2..5, a request for 9 gives 5 and one for 0 gives 2.
        currentIndex = Math.min(maxIndex, Math.max(minIndex, index));
        // Buttons are synced before the selection flags are set, so each index in the range has a
        // child to mark.
        updateButtons(false);

        for (int i = 0; i < getChildCount(); ++i)
        {
            final View child = getChildAt(i);

            child.setSelected(minIndex + i == currentIndex);
        }

        // The listener fires only when the clamped index differs from the previous one, so
        // re-selecting the same tab stays silent.
        if (currentIndex != previous && selectionListener != null)
        {
            selectionListener.onSelectionChanged(this);
        }
    }

    public void setMaxIndex(final int maxIndex)
    {
        // Skips the rebuild when the value is unchanged.
        if (maxIndex != this.maxIndex)
        {
            this.maxIndex = maxIndex;
            updateButtons(false);
        }
    }

    public void setMinIndex(final int minIndex)
    {
        if (minIndex != this.minIndex)
        {
            this.minIndex = minIndex;
            updateButtons(true);
        }
    }

    public void setOnSelectionChangeListener(final WidgetTabBar.OnSelectionChangeListener listener)
    {
        this.selectionListener = listener;
    }

    /**
     * Chooses which button layout updateButtons inflates. Buttons that already exist are not
     * replaced.
     */
    public void setScenes(final boolean scenes)
    {
        this.scenes = scenes;
    }

    public interface OnSelectionChangeListener
    {
        void onSelectionChanged(final WidgetTabBar tabBar);
    }

    /**
     * Parcelable snapshot of the index range, the current index and the index-to-id map.
     */
    public static class SavedState extends BaseSavedState
    {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
        {
            @Override
            public SavedState createFromParcel(final Parcel in)
            {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(final int size)
            {
                return new SavedState[size];
            }
        };

        private final int minIndex;
        private final int currentIndex;
        private final int maxIndex;
        private final HashMap<Integer, Integer> ids;

        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder();

            sb.append(WidgetTabBar.class.getSimpleName());
            sb.append(".");
            sb.append(SavedState.class.getSimpleName());

            sb.append("{");
            sb.append(Integer.toHexString(System.identityHashCode(this)));

            sb.append(" minIndex=");
            sb.append(minIndex);

            sb.append(" maxIndex=");
            sb.append(maxIndex);

            sb.append(" currentIndex=");
            sb.append(currentIndex);

            sb.append(" ids=");
            sb.append(ids);

            sb.append("}");

            return sb.toString();
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags)
        {
            super.writeToParcel(out, flags);
            // The field order must match the Parcel constructor below, which reads them back in
            // the same sequence.
            out.writeInt(minIndex);
            out.writeInt(maxIndex);
            out.writeInt(currentIndex);
            out.writeMap(ids);
        }

        SavedState(final Parcelable superState, final int minIndex, final int maxIndex, final int currentIndex,
            final HashMap<Integer, Integer> ids)
        {
            super(superState);
            this.minIndex = minIndex;
            this.maxIndex = maxIndex;
            this.currentIndex = currentIndex;
            this.ids = ids;
        }

        private SavedState(final Parcel in)
        {
            super(in);
            this.minIndex = in.readInt();
            this.maxIndex = in.readInt();
            this.currentIndex = in.readInt();

            this.ids = new HashMap<>();
            in.readMap(this.ids, ClassLoader.getSystemClassLoader());
        }
    }
}
