/*
 * A RelativeLayout frame around one widget. It sizes itself from a WidgetDefinition, shows expand
 * buttons for the directions set in a bit mask, and passes touches to an operation handler.
 * onFinishInflate must run first, because it finds the four expand views and the widget view that
 * later methods use. bindWidget then supplies the model, the axis and the margin choice that drive
 * the background, getLayoutParams and onMeasure. Layout params set through
 * setLayoutParamsForDynamicResize replace the computed ones and turn off the size override in
 * onMeasure.
 */
package se.evrivik.lib.mfr.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import se.evrivik.lib.mfr.DrawableIds;
import se.evrivik.lib.mfr.StringIds;
import se.evrivik.lib.mfr.WidgetIds;

import util.ExpandableViews;

/**
 * Widget frame.
 */
public class WidgetFrameLayout
    extends RelativeLayout
{
    /**
     * Holds the four expand views, one for each direction bit 1, 2, 4 and 8.
     */
    private ExpandableViews<View> buttonViews;

    private View headerView;

    private View widgetView;

    private androidx.core.view.GestureDetectorCompat gestureDetector;

    private OperationHandler operationHandler;

    /**
     * When non-null, getLayoutParams returns these as-is and onMeasure leaves the measure specs
     * alone.
     */
    private ViewGroup.LayoutParams dynamicLayoutParams;

    private WidgetDefinition widgetModel;

    private WidgetPlugin.Layout.Axis widgetStyle;

    /**
     * Bit mask of the directions that have an expand view shown. getExpandableBounds requires
     * every requested bit to be set here.
     */
    private int expandableDirections;

    private boolean noMargins;

    public WidgetFrameLayout(final Context context,
                             final AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Only single-bit masks map to a view. A combined mask such as 0b0011 returns null.
     */
    private View
    getViewForMask(final int mask)
    {
        switch (mask) {
        case 0b0001:
            return buttonViews.viewMask1;

        case 0b0010:
            return buttonViews.viewMask2;

        case 0b0100:
            return buttonViews.viewMask4;

        case 0b1000:
            return buttonViews.viewMask8;

        default:
            return null;
        }
    }

    private View getWidgetHeaderView()
    {
        // Looked up once and cached. This needs widgetView, which onFinishInflate sets.
        if (null == headerView) {
            headerView = widgetView.findViewById(WidgetIds.widget_header);
        }

        return headerView;
    }

    void
    bindWidget(final WidgetDefinition widgetModel,
               final WidgetPlugin.Layout.Axis widgetStyle,
               final boolean noMargins)
    {
        this.widgetModel = widgetModel;
        this.widgetStyle = widgetStyle;
        this.noMargins = noMargins;

        // A model without a frame leaves the current background untouched.
        if (widgetModel.hasFrame()) {
            if (noMargins) {
                // Background depends on being in the list and on orientation.
                if (widgetStyle == WidgetPlugin.Layout.Axis.Horizontal) {
                    setBackgroundResource(DrawableIds.widget_frame_list_horizontal);
                } else {
                    setBackgroundResource(DrawableIds.widget_frame_list_vertical);
                }
            } else {
                setBackgroundResource(DrawableIds.widget_frame);
            }
        }
    }

    /**
     * Platform specific method for determine the area, within the container view occupied by this widget view
     *
     * @param mask Mask for expandable direction;
     *
     * @return Bounds describing the widget area for the requested direction.
     */
    Rect
    getExpandableBounds(final int mask)
    {
        // With directions 0b0101, mask 0b0100 passes and mask 0b0010 returns null.
        if ((expandableDirections & mask) != mask) {
            // This widget does not have an expandable in requested the direction.
            return null;
        }

        final View view = getViewForMask(mask);
        if (null == view) {
            return null;
        }

        final int headerHeight;
        final View header = getWidgetHeaderView();
        // Only direction 1 adds the header height, extending the rectangle downward. For example,
        // view top 10, height 40 and header 20 give bottom 70.
        if (mask == 1 && null != header) {
            headerHeight = header.getHeight();
        } else {
            headerHeight = 0;
        }

        return new Rect(
            view.getLeft(), view.getTop(), view.getLeft() + view.getWidth(), view.getTop() + view.getHeight() + headerHeight);
    }

    @Override
    public ViewGroup.LayoutParams
    getLayoutParams()
    {
        // Otherwise the params are recomputed from the model on every call, starting from the
        // params the parent assigned.
        if (null != dynamicLayoutParams) {
            return dynamicLayoutParams;
        }

        final ViewGroup.LayoutParams layoutParams = super.getLayoutParams();
        if (null == widgetModel) {
            return layoutParams;
        }

        final float weight = widgetModel.getWeight();

        final int specWidth;
        final int specHeight;

        if (widgetStyle == WidgetPlugin.Layout.Axis.Horizontal) {
            // Along the widget's axis, weight 0 means wrap content and any other weight uses the
            // model's size in pixels. The cross axis always matches the parent.
            if (weight == 0.0f) {
                specWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                specWidth = widgetModel.getSizeInPixels(getResources());
            }

            specHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            specWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            if (weight == 0.0f) {
                specHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                specHeight = widgetModel.getSizeInPixels(getResources());
            }
        }

        final LinearLayout.LayoutParams linearLayoutParams;
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        } else {
            // Existing LinearLayout params are changed in place; any other kind is converted into
            // a new LinearLayout.LayoutParams.
            linearLayoutParams = new LinearLayout.LayoutParams(layoutParams);
        }

        linearLayoutParams.width = specWidth;
        linearLayoutParams.height = specHeight;
        linearLayoutParams.weight = weight;

        // Margins apply only across the axis: a horizontal widget gets top and bottom margins, a
        // vertical one gets left and right margins.
        if (noMargins) {
            linearLayoutParams.setMargins(0, 0, 0, 0);
        } else {
            final int margins = widgetModel.getMarginInPixels(getResources());
            if (widgetStyle == WidgetPlugin.Layout.Axis.Horizontal) {
                linearLayoutParams.setMargins(0, margins, 0, margins);
            } else {
                linearLayoutParams.setMargins(margins, 0, margins, 0);
            }
        }

        return linearLayoutParams;
    }

    /**
     * Platform specific method for getting  the widget controlled by this view.
     *
     * @return View.
     */
    View
    getWidgetView()
    {
        return widgetView;
    }

    @Override
    protected void
    onFinishInflate()
    {
        super.onFinishInflate();

        buttonViews = new ExpandableViews<>();

        // Any of the four views may be missing from the layout, which is why
        // setExpandableDirectionsMask checks each one for null.
        buttonViews.viewMask1 = findViewById(WidgetIds.expand_view_1);
        buttonViews.viewMask4 = findViewById(WidgetIds.expand_view_4);
        buttonViews.viewMask2 = findViewById(WidgetIds.expand_view_2);
        buttonViews.viewMask8 = findViewById(WidgetIds.expand_view_8);

        // Setup view.
        widgetView = findViewWithTag(getResources().getString(StringIds.widget_view_tag));
        // When no child carries the widget tag, the frame itself serves as the widget view.
        if (null == widgetView) {
            widgetView = this;
        }
    }

    @Override
    protected void
    onMeasure(int widthMeasureSpec,
              int heightMeasureSpec)
    {
        // Applies only along the widget's axis, and only with a nonzero model size and no dynamic
        // params. A weighted widget gets the larger of the offered size and the model size, so
        // offered 300 and model 200 give exactly 300. An unweighted widget gets exactly the model
        // size.
        if (null == dynamicLayoutParams && null != widgetModel && widgetModel.getSize() != 0) {
            final int specWidth = MeasureSpec.getSize(widthMeasureSpec);
            final int specHeight = MeasureSpec.getSize(heightMeasureSpec);

            final int measuredDimension = widgetModel.getSizeInPixels(getResources());
            if (widgetStyle == WidgetPlugin.Layout.Axis.Horizontal) {
                if (widgetModel.getWeight() != 0) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(
                        specWidth,
                        measuredDimension), MeasureSpec.EXACTLY);
                } else {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredDimension, MeasureSpec.EXACTLY);
                }

            } else {
                if (widgetModel.getWeight() != 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(
                        specHeight,
                        measuredDimension), MeasureSpec.EXACTLY);
                } else {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredDimension, MeasureSpec.EXACTLY);
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean
    onTouchEvent(final MotionEvent event)
    {
        // The gesture detector sees the event first. Up events it does not consume go to the
        // operation handler, and anything still unhandled falls through to the default handling.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }

        if (operationHandler != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (operationHandler.onTouchUp(event)) {
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Platform specific methods for setting expandable direction, does not refresh view.
     *
     * @param mask Mask for expandable direction;
     */
    void
    setExpandableDirectionsMask(final int mask)
    {
        // The mask is stored for getExpandableBounds, and each expand view that exists is shown or
        // hidden by its bit. buttonViews must already exist, so this needs onFinishInflate to have
        // run.
        this.expandableDirections = mask;

        if (buttonViews.viewMask1 != null) {
            final boolean visible = (mask & 0b0001) != 0;
            buttonViews.viewMask1.setVisibility(visible ? VISIBLE : GONE);
        }

        if (buttonViews.viewMask4 != null) {
            final boolean visible = (mask & 0b0100) != 0;
            buttonViews.viewMask4.setVisibility(visible ? VISIBLE : GONE);
        }

        if (buttonViews.viewMask2 != null) {
            final boolean visible = (mask & 0b0010) != 0;
            buttonViews.viewMask2.setVisibility(visible ? VISIBLE : GONE);
        }

        if (buttonViews.viewMask8 != null) {
            final boolean visible = (mask & 0b1000) != 0;
            buttonViews.viewMask8.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void
    setLayoutParamsForDynamicResize(final ViewGroup.LayoutParams layoutParams)
    {
        this.dynamicLayoutParams = layoutParams;
    }

    void
    setVisibilityOperationHandler(final WidgetPluginState.Handler handler)
    {
        // The handler and detector are created once and reused, so later calls only swap the
        // delegate. Long press is disabled so that a held touch is not reported as a long press.
        if (null == operationHandler) {
            operationHandler = new OperationHandler(getContext(), this);

            gestureDetector = new androidx.core.view.GestureDetectorCompat(getContext(), operationHandler);
            gestureDetector.setIsLongpressEnabled(false);
        }

        operationHandler.setHandler(handler);
    }

}
