/*
 * Button that can swap its background for a state-dependent shape built from XML attributes. The
 * constructor reads the styled attributes and asks createBackground for a drawable chosen by the
 * Shape ordinal. It recycles the array only after that call returns, because createBackground
 * still reads from it. For Stadium, three BgDrawable instances share one shape type and radius and
 * differ only in fill and stroke colors for the normal, pressed and disabled states. For None, the
 * background from the style is kept.
 */
package se.evrivik.lib.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import resources.WidgetStyleableIds;

public class CustomBgButton extends AppCompatButton {

  public CustomBgButton(final Context context, final AttributeSet attrs) {
    // Passes the theme's buttonStyle as the default style attribute, so a button inflated with two
    // arguments still gets the standard button styling.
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
            = BgDrawable.ShapeType.values()[attrs.getInt(WidgetStyleableIds.CustomBgButton_bgShapeType, 0)];
        final int radius = attrs.getInteger(WidgetStyleableIds.CustomBgButton_bgRadius, 0);

        final BgDrawable normalDrawable = new BgDrawable();
        normalDrawable.setShapeType(shapeType);
        normalDrawable.setFillColor(attrs.getColor(WidgetStyleableIds.CustomBgButton_bgFillColor, 0xDEAD00));
        normalDrawable.setStrokeColor(attrs.getColor(WidgetStyleableIds.CustomBgButton_bgStrokeColor, 0xDEAD00));
        normalDrawable.setRadius(radius);

        final BgDrawable disabledDrawable = new BgDrawable();
        disabledDrawable.setShapeType(shapeType);
        // Pressed and disabled colors fall back to the normal drawable's colors, so a state color
        // left unset looks the same as the normal state.
        disabledDrawable.setFillColor(attrs.getColor(WidgetStyleableIds.CustomBgButton_bgFillColorDisabled, normalDrawable.getFillColor()));
        disabledDrawable.setStrokeColor(attrs.getColor(WidgetStyleableIds.CustomBgButton_bgStrokeColorDisabled, normalDrawable.getStrokeColor()));
        disabledDrawable.setRadius(radius);

        final BgDrawable pressedDrawable = new BgDrawable();
        pressedDrawable.setShapeType(shapeType);
        pressedDrawable.setFillColor(attrs.getColor(WidgetStyleableIds.CustomBgButton_bgFillColorPressed, normalDrawable.getFillColor()));
        pressedDrawable.setStrokeColor(attrs.getColor(WidgetStyleableIds.CustomBgButton_bgStrokeColorPressed, normalDrawable.getStrokeColor()));
        pressedDrawable.setRadius(radius);

        background = new StateListDrawable();
        // StateListDrawable uses the first entry whose state set matches, so order matters: an
        // enabled, pressed button matches here, an enabled, unpressed one matches next, and the
        // final empty set matches whatever is left, which is a disabled button.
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

  public CustomBgButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    final TypedArray a = getContext().obtainStyledAttributes(
        attrs,
        WidgetStyleableIds.CustomBgButton,
        defStyleAttr,
        0);

    // Maps the integer attribute onto Shape's ordinal: 0, which is also the default, gives None
    // and 1 gives Stadium.
    final Shape shape = Shape.values()[a.getInt(WidgetStyleableIds.CustomBgButton_bgShape, 0)];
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
    None,
    Stadium,
  }
}
