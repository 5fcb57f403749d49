package se.evrivik.lib.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import resources.WidgetStyleableIds;

/**
 * A layout that clips its children to a rounded rectangle, allowing you to individually set arcs
 * of any radius in each corner.
 */
public class MaskLayout extends FrameLayout {

  // Path used for masking the children.
  private final Path maskPath = new Path();

  // Area of the canvas to clip.
  private final Rect clipBounds = new Rect();

  // Clipping corner radii per corner
  private final float[] radii = new float[8];

  // Like radii but for when a scaling adjustment is necessary.
  private final float[] adjustedRadii = new float[8];

  // A temporary RectF instance used to build a path.
  private final RectF clipRect = new RectF();

  /**
   * Cached once it has been found by adjustmentAncestorId or set directly. While it is null and an
   * ID is configured, the lookup is repeated on every draw.
   */
  private ViewGroup adjustmentAncestor;
  private final int adjustmentAncestorId;

  /**
   * Constructs a new MaskLayout.
   *
   * @param context Context used to obtain system resources.
   * @param attrs   Attributes of the layout.
   */
  public MaskLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    // Obtain style attributes and recycle them.
    final TypedArray a = getContext().obtainStyledAttributes(
        attrs, WidgetStyleableIds.MaskLayout, 0, 0);

    // View.NO_ID means no adjustment ancestor is configured.
    adjustmentAncestorId = a.getResourceId(WidgetStyleableIds.MaskLayout_adjustmentAncestor, View.NO_ID);

    final float defaultRadius = a.getDimension(WidgetStyleableIds.MaskLayout_cornerRadius, 0);
    // radii holds an x,y pair per corner in the order top-left, top-right, bottom-right,
    // bottom-left, which is the 8-value layout Path.addRoundRect expects. A per-corner attribute
    // overrides cornerRadius.
    radii[0] = radii[1] = a.getDimension(WidgetStyleableIds.MaskLayout_topLeftCornerRadius, defaultRadius);
    radii[2] = radii[3] = a.getDimension(WidgetStyleableIds.MaskLayout_topRightCornerRadius, defaultRadius);
    radii[4] = radii[5] = a.getDimension(WidgetStyleableIds.MaskLayout_bottomRightCornerRadius, defaultRadius);
    radii[6] = radii[7] = a.getDimension(WidgetStyleableIds.MaskLayout_bottomLeftCornerRadius, defaultRadius);

    a.recycle();

    // Below API 18 the layout is drawn on a software rendering layer.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
      // Before API 18, clipPath is not supported on hardware-accelerated canvases.
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
  }

  private void updateAdjustedRadii() {
    if (adjustmentAncestor == null) {
      adjustmentAncestor = findAdjustmentAncestor();
      // No ancestor was found, so the method returns without computing edge offsets.
      if (adjustmentAncestor == null) {
        for (int i = 0; i < 4; i++) {
          adjustedRadii[i * 2] = radii[i * 2];
          adjustedRadii[i * 2 + 1] = radii[i * 2 + 1];
        }
        return;
      }
    }

    // Get our bounds and the adjust ancestor's bounds, and offset them relative to each other
    final Rect ancestorBounds = new Rect();
    adjustmentAncestor.getDrawingRect(ancestorBounds);
    final Rect thisBounds = new Rect();
    getDrawingRect(thisBounds);
    // Converts this layout's rect into the ancestor's coordinate space, so both rects can be
    // compared.
    adjustmentAncestor.offsetDescendantRectToMyCoords(this, thisBounds);

    // Each adjustment is the distance from the ancestor's edge to this layout's content edge,
    // padding included. A corner shrinks by the larger of its two distances, clamped at 0. For
    // example, radius 20 with left 8 and top 12 gives a top-left radius of 20 - 12 = 8.
    final int leftAdjustment = thisBounds.left + getPaddingLeft();
    // Measured from the ancestor's right edge; the bottom adjustment is measured the same way from
    // its bottom edge.
    final int rightAdjustment = ancestorBounds.width() - thisBounds.right + getPaddingRight();
    final int topAdjustment = thisBounds.top + getPaddingTop();
    final int bottomAdjustment = ancestorBounds.height() - thisBounds.bottom + getPaddingBottom();

    // Fill our adjustedRadii array with the new adjusted radii.
    // Upper left
    adjustedRadii[0] = adjustedRadii[1] =
        Math.max(0, radii[0] - Math.max(leftAdjustment, topAdjustment));
    // Upper right
    adjustedRadii[2] = adjustedRadii[3] =
        Math.max(0, radii[2] - Math.max(rightAdjustment, topAdjustment));
    // Lower right
    adjustedRadii[4] = adjustedRadii[5] =
        Math.max(0, radii[4] - Math.max(rightAdjustment, bottomAdjustment));
    // Lower left
    adjustedRadii[6] = adjustedRadii[7] =
        Math.max(0, radii[6] - Math.max(leftAdjustment, bottomAdjustment));
  }

  /**
   * Find the adjustmentAncestor ViewGroup with the ID {@code adjustmentAncestorId} in the hierarchy
   * above, returning the result.
   */
  private ViewGroup findAdjustmentAncestor() {
    ViewParent ancestor = getParent();
    // The walk stops at the first parent that is not a ViewGroup and then returns null.
    while (ancestor instanceof ViewGroup) {
      final ViewGroup vg = (ViewGroup) ancestor;
      if (vg.getId() == adjustmentAncestorId) {
        return vg;
      }
      ancestor = ancestor.getParent();
    }
    return null;
  }

  @Override
  protected boolean drawChild(final Canvas canvas, final View child, final long drawingTime) {
    // Rebuild and clip the masking path.
    maskPath.reset();
    // The mask follows the canvas's current clip area rather than the view bounds, and it is
    // rebuilt for every child.
    canvas.getClipBounds(clipBounds);
    clipRect.set(clipBounds);
    // Adjusted radii are used whenever an ancestor is set or an ID is configured, and they are
    // recomputed on every child draw.
    if (adjustmentAncestor != null || adjustmentAncestorId != View.NO_ID) {
      updateAdjustedRadii();
      maskPath.addRoundRect(clipRect, adjustedRadii, Path.Direction.CW);
    } else {
      maskPath.addRoundRect(clipRect, radii, Path.Direction.CW);
    }
    // clipPath intersects with the existing clip, so the mask can only narrow the drawing area.
    canvas.clipPath(maskPath);

    // Draw the child.
    return super.drawChild(canvas, child, drawingTime);
  }

  /**
   * Get the {@link android.view.ViewGroup} used for fine-tuning corner sizes.
   *
   * @return The adjustment ancestor.
   * @see #setAdjustmentAncestor(android.view.ViewGroup)
   */
  public ViewGroup getAdjustmentAncestor() {
    return adjustmentAncestor;
  }

  /**
   * Get the radius of the arc drawn for each of the 4 corners of the layout.
   */
  public float[] getCornerRadii() {
    // Returns a new array with one value per corner, the x radius of each pair.
    return new float[]{radii[0], radii[2], radii[4], radii[6]};
  }

  /**
   * Set the {@link android.view.ViewGroup} used for fine-tuning corner sizes.
   *
   * @param adjustmentAncestor The adjustment ancestor.
   * @see #getAdjustmentAncestor()
   */
  public void setAdjustmentAncestor(final ViewGroup adjustmentAncestor) {
    // Setting null falls back to the ID lookup on the next draw, if an ID is configured.
    this.adjustmentAncestor = adjustmentAncestor;
    invalidate();
  }

  /**
   * Set the radius to use for each of the 4 corners of the layout.
   *
   * @param radii A set of 4 values in the order top-left, top-right, bottom-right, bottom-left.
   */
  public void setCornerRadii(final float[] radii) {
    // Exactly four values are required, one per corner.
    if (radii == null || radii.length != 4) {
      throw new IllegalArgumentException("Must be 4 values");
    }
    // Use the same radius for both x and y for each corner.
    for (int i = 0; i < radii.length; i++) {
      this.radii[i * 2] = radii[i];
      this.radii[i * 2 + 1] = radii[i];
    }
    invalidate();
  }
}
