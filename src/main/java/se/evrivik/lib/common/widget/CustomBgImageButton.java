/*
 * Image button that can swap its background for a drawable that changes with pressed and enabled
 * state, configured from XML attributes. The constructor resolves the styled attributes and picks
 * a Shape by ordinal. It passes the still-open TypedArray to createBackground and recycles it only
 * afterwards. Stadium yields a StateListDrawable of three BgDrawables with a common shape type and
 * radius and separate colors per state. None leaves the styled background in place.
 */
package se.evrivik.lib.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import resources.WidgetStyleableIds;

public class CustomBgImageButton extends AppCompatImageButton {

  public CustomBgImageButton(final Context context, final AttributeSet attrs) {
    // Delegates with buttonStyle as the default style attribute, so the theme's button styling
    // applies when only context and attributes are given.
    this(context, attrs, android.R.attr.buttonStyle);
  }

  /**
   * Creates a background drawable for the selected {@code shape}.
   *
   * @param shape Shape that will be used to create a background drawable.
   * @param attrs Typed array of attributes on the button.
   * @return The background drawable, or null if no shape is selected.
   */
  private Drawable createBackground(final Shape shape, final TypedArray attrs) {
    StateListDrawable background = null;

    switch (shape) {
      case None:
        break;
      case Stadium:
        final BgDrawable.ShapeType shapeType
            = BgDrawable.ShapeType.values()[attrs.getInt(WidgetStyleableIds.CustomBgImageButton_bgShapeType, 0)];
        final int radius = attrs.getInteger(WidgetStyleableIds.CustomBgImageButton_bgRadius, 0);

        final BgDrawable normalDrawable = new BgDrawable();
        normalDrawable.setShapeType(shapeType);
        normalDrawable.setFillColor(attrs.getColor(WidgetStyleableIds.CustomBgImageButton_bgFillColor, 0xDEAD00));
        normalDrawable.setStrokeColor(attrs.getColor(WidgetStyleableIds.CustomBgImageButton_bgStrokeColor, 0xDEAD00));
        normalDrawable.setRadius(radius);

        final BgDrawable disabledDrawable = new BgDrawable();
        disabledDrawable.setShapeType(shapeType);
        // Unset disabled or pressed colors reuse the normal fill and stroke, so those states then
        // draw identically to the normal one.
        disabledDrawable.setFillColor(attrs.getColor(WidgetStyleableIds.CustomBgImageButton_bgFillColorDisabled, normalDrawable.getFillColor()));
        disabledDrawable.setStrokeColor(attrs.getColor(WidgetStyleableIds.CustomBgImageButton_bgStrokeColorDisabled, normalDrawable.getStrokeColor()));
        disabledDrawable.setRadius(radius);

        final BgDrawable pressedDrawable = new BgDrawable();
        pressedDrawable.setShapeType(shapeType);
        pressedDrawable.setFillColor(attrs.getColor(WidgetStyleableIds.CustomBgImageButton_bgFillColorPressed, normalDrawable.getFillColor()));
        pressedDrawable.setStrokeColor(attrs.getColor(WidgetStyleableIds.CustomBgImageButton_bgStrokeColorPressed, normalDrawable.getStrokeColor()));
        pressedDrawable.setRadius(radius);

        background = new StateListDrawable();
        // Entries are matched top to bottom and the first fitting one wins: enabled plus pressed
        // selects the pressed drawable, enabled alone selects the normal one, and the empty set
        // last catches every other state, namely disabled.
        background.addState(
            new int[]{
                android.R.attr.state_enabled,
                android.R.attr.state_pressed
            },
            pressedDrawable);
        background.addState(
            new int[]{
                android.R.attr.state_enabled
            },
            normalDrawable);
        background.addState(
            new int[]{},
            disabledDrawable);
        break;
    }

    return background;
  }

  public CustomBgImageButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    final TypedArray a = getContext().obtainStyledAttributes(
        attrs,
        WidgetStyleableIds.CustomBgImageButton,
        defStyleAttr,
        0);

    final Shape shape = Shape.values()[a.getInt(WidgetStyleableIds.CustomBgImageButton_bgShape, 0)];
    final Drawable background = createBackground(shape, a);
    a.recycle();

    if (background != null) {
      setBackgroundDrawable(background);
    }
  }

  /**
   * An enum specifying a configurable button background shape.
   */
  public enum Shape {
    /**
     * Constant order is part of the attribute contract, since bgShape is read as an ordinal into
     * this enum.
     */
    None,
    Stadium,
  }
}
