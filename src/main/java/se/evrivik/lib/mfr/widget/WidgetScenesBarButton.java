/*
 * A button that shows the title of a scene looked up by plugin id and can take a styled background
 * that reacts to selection. The constructor reads the style attribute and, for Stadium, builds a
 * two-state background. The owner must call setPluginId before updateText, since updateText reads
 * that id from the scene registry.
 */
package se.evrivik.lib.mfr.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import model.Scene;

import se.evrivik.lib.common.widget.BgDrawable;
import se.evrivik.lib.mfr.SceneRegistry;
import se.evrivik.lib.mfr.StyleableIds;

public class WidgetScenesBarButton extends androidx.appcompat.widget.AppCompatButton
{
    private String pluginId;

    public WidgetScenesBarButton(final Context context, final AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public WidgetScenesBarButton(final Context context, final AttributeSet attributeSet, final int defStyle)
    {
        super(context, attributeSet, defStyle);

        // The TypedArray is recycled right after the background is built, so every attribute read
        // must happen inside createBackground.
        final TypedArray attr = getContext().obtainStyledAttributes(attributeSet, StyleableIds.WidgetScenesBarButton, defStyle, 0);

        // The integer attribute is used as an index into Style's values. It defaults to None,
        // which gives no custom background.
        final Style style = Style.values()[attr.getInt(StyleableIds.WidgetScenesBarButton_style, Style.None.ordinal())];

        final Drawable bgDrawable = createBackground(style, attr);

        attr.recycle();

        if (bgDrawable != null)
        {
            setBackgroundDrawable(bgDrawable);
        }
    }

    /**
     * Returns null for None so the background set by inflation stays in place.
     */
    private Drawable createBackground(final Style style, final TypedArray attr)
    {
        final StateListDrawable result;

        switch (style)
        {
        case Stadium:
        {
            final BgDrawable.ShapeType shapeType =
                BgDrawable.ShapeType.values()[attr.getInt(StyleableIds.WidgetScenesBarButton_shapeType, 0)];
            final int radius = attr.getInteger(StyleableIds.WidgetScenesBarButton_cornerRadius, 0);

            final BgDrawable drawableNormal = new BgDrawable();
            drawableNormal.setShapeType(shapeType);
            drawableNormal.setFillColor(attr.getColor(StyleableIds.WidgetScenesBarButton_fillColor, 14593280));
            drawableNormal.setBorderColor(attr.getColor(StyleableIds.WidgetScenesBarButton_borderColor, 14593280));
            drawableNormal.setCornerRadius(radius);

            final BgDrawable drawableSelected = new BgDrawable();
            drawableSelected.setShapeType(shapeType);
            drawableSelected.setCornerRadius(radius);
            // Selected colours fall back to the normal ones, so an unset selected colour gives the
            // same look in both states.
            drawableSelected.setFillColor(attr.getColor(StyleableIds.WidgetScenesBarButton_selectedFillColor, drawableNormal.getFillColor()));
            drawableSelected.setBorderColor(attr.getColor(StyleableIds.WidgetScenesBarButton_selectedBorderColor, drawableNormal.getBorderColor()));

            result = new StateListDrawable();
            // The selected drawable is added first because a StateListDrawable picks the first
            // matching state set, and the empty set matches any state.
            result.addState(new int[] { android.R.attr.state_selected }, drawableSelected);
            result.addState(new int[] {}, drawableNormal);

            break;
        }

        default:
            result = null;
            break;
        }

        return result;
    }

    void updateText()
    {
        // If the registry has no scene for the id, the current text is kept.
        final Scene scene = SceneRegistry.getInstance().getScene(pluginId);

        if (scene != null)
        {
            setText(scene.getTitle());
        }
    }

    public void setPluginId(final String pluginId)
    {
        this.pluginId = pluginId;
    }

    public enum Style
    {
        /// No visible decoration.
        None,

        /// Stadium shape. (Fully rounded ends.)
        Stadium
    }
}
