/*
 * A plain view whose background is built from styled attributes. buttonShape picks the shape. For
 * Stadium, createDrawable builds two BgDrawables, one for the selected state and one for every
 * other state, and combines them in a StateListDrawable, so calling setSelected on the view
 * switches between them. With None, no background is set and the inflated background stays.
 */
package se.evrivik.lib.mfr.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import se.evrivik.lib.common.widget.BgDrawable;

import se.evrivik.lib.mfr.StyleableIds;

/**
 * View for a Carousel navigator button.
 */
public class CarouselNavigatorButton
    extends View
{
    public CarouselNavigatorButton(final Context context,
                                   final AttributeSet attributeSet)
    {
        // Delegates with defStyleAttr 0, so no default style attribute is applied.
        this(context, attributeSet, 0);
    }

    public CarouselNavigatorButton(final Context context,
                                   final AttributeSet attributeSet,
                                   final int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);

        Drawable drawable = null;

        final TypedArray typedArray = getContext()
            .obtainStyledAttributes(attributeSet, StyleableIds.CarouselNavigatorButton, defStyleAttr, 0);
        // The attribute integer is used as an ordinal into ButtonShape, and the default 0 selects
        // None.
        final ButtonShape shape = ButtonShape.values()[typedArray.getInt(StyleableIds.CarouselNavigatorButton_buttonShape, 0)];

        drawable = createDrawable(shape, typedArray);

        // Recycled only after createDrawable, because createDrawable still reads from the array.
        typedArray.recycle();

        if (null != drawable) {
            setBackgroundDrawable(drawable);
        }
    }

    private Drawable createDrawable(final ButtonShape shape,
                                    final TypedArray typedArray)
    {
        final Drawable drawable;

        switch (shape) {
        case Stadium:
            // The shape type is also taken by ordinal, defaulting to the first ShapeType constant.
            // The stroke width below is read as a plain integer that defaults to 0.
            final BgDrawable.ShapeType shapeType = BgDrawable.ShapeType.values()[typedArray.getInt(StyleableIds.CarouselNavigatorButton_shapeType,
                                                                                                   0)];
            final int strokeWidth = typedArray.getInteger(StyleableIds.CarouselNavigatorButton_strokeWidth, 0);

            final BgDrawable notSelectedDrawable = new BgDrawable();
            notSelectedDrawable.setShapeType(shapeType);
            // 0xDEAD00 is the fallback colour used when the fill or stroke attribute is absent.
            notSelectedDrawable.setFillColor(typedArray.getColor(StyleableIds.CarouselNavigatorButton_fillColor, 0xDEAD00));
            notSelectedDrawable.setStrokeColor(typedArray.getColor(StyleableIds.CarouselNavigatorButton_strokeColor, 0xDEAD00));
            notSelectedDrawable.setStrokeWidth(strokeWidth);

            final BgDrawable selectedDrawable = new BgDrawable();
            selectedDrawable.setShapeType(shapeType);
            selectedDrawable.setStrokeWidth(strokeWidth);
            // The selected colours fall back to the unselected ones, so a style that sets only
            // fillColor and strokeColor gives both states the same look.
            selectedDrawable.setFillColor(typedArray.getColor(StyleableIds.CarouselNavigatorButton_selectedFillColor, notSelectedDrawable.getFillColor()));
            selectedDrawable.setStrokeColor(typedArray.getColor(StyleableIds.CarouselNavigatorButton_selectedStrokeColor, notSelectedDrawable.getStrokeColor()));

            final StateListDrawable stateListDrawable = new StateListDrawable();
            // A StateListDrawable uses the first entry that matches, and the empty state set
            // matches anything, so the selected entry has to be added first.
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            stateListDrawable.addState(new int[0], notSelectedDrawable);

            drawable = stateListDrawable;
            break;

        default:
            drawable = null;
            break;
        }

        return drawable;
    }

    /**
     * Constants are looked up by ordinal from buttonShape, so their order fixes the integer
     * values: None is 0 and Stadium is 1.
     */
    public enum ButtonShape
    {
        None,
        Stadium,
    }
}
