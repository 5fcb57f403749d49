package se.evrivik.lib.mfr;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import se.evrivik.lib.common.widget.BgDrawable;

/**
 * Shows three dots that pulse one after another over a background filled with the indicator color.
 */
public class DotsActivityIndicator extends FrameLayout {

  // Alpha for the dots, we build one brighter than the one before
  private static final float[] alphas = {0.2f, 0.5f, 1.0f};

  //======================================================================================================================
  // Member Variables
  //----------------------------------------------------------------------------------------------------------------------
  private ValueAnimator loopAnimator;
  /**
   * One animator per dot, indexed by dot position; loopAnimator starts them by index.
   */
  private ArrayList<Animator> animators;

  /**
   * Default sizes are in pixels and are replaced by the XML attributes when those are set.
   */
  private int dotSize = 35;
  private int dotMargin = 17;
  private int dotBackgroundRes;
  private int padding = 35;
  private int dotColor;

  // Constructor
  public DotsActivityIndicator(Context context, AttributeSet attr) {
    super(context, attr);
    // readAttributes also builds the views and loopAnimator, which onVisibilityChanged relies on.
    readAttributes(context, attr);
  }

  /**
   * Animation scaling the passed in view up and back down again
   *
   * @param view the view we animate
   * @return animation that pulses once
   */
  private Animator createDotAnimator(final View view) {
    // Scales 0.7 to 1 over 333 ms, then plays once in reverse, so one pulse lasts about 666 ms and
    // ends back at 0.7.
    ValueAnimator scaleAnimation = ValueAnimator.ofFloat(0.7f, 0.85f, 1f);
    scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        view.setScaleX((float) animation.getAnimatedValue());
        view.setScaleY((float) animation.getAnimatedValue());
      }
    });
    scaleAnimation.setDuration(333);
    scaleAnimation.setRepeatCount(1);
    scaleAnimation.setRepeatMode(ValueAnimator.REVERSE);
    scaleAnimation.setInterpolator(new LinearInterpolator());
    return scaleAnimation;
  }

  /**
   * Build the view
   */
  private void buildDots() {
    animators = new ArrayList<>();

    // Container layouts
    LinearLayout contentView = createContainer();
    LinearLayout dotsContainer = new LinearLayout(getContext());
    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER;
    dotsContainer.setLayoutParams(layoutParams);
    dotsContainer.setClipChildren(false);
    dotsContainer.setClipToPadding(false);
    contentView.addView(dotsContainer);
    addView(contentView);

    // Create the three dots
    for(int i = 0; i < 3; ++i) {

      // Create view and set size
      View dot = new View(getContext());
      LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
      // Margins on every side leave 2 * dotMargin between neighbouring dots.
      dotParams.setMargins(dotMargin, dotMargin, dotMargin, dotMargin); // Padding to consecutive dots
      dot.setLayoutParams(dotParams);

      // Set alpha and scale
      dot.setAlpha(alphas[i]);
      // Matches the animator's start value, so an idle dot has the same size as a dot whose pulse
      // has finished.
      dot.setScaleX(0.7f);
      dot.setScaleY(0.7f);

      // Dot drawable
      dot.setBackgroundResource(dotBackgroundRes);

      // Add to layout
      dotsContainer.addView(dot);

      // Create animator for this dot
      Animator a = createDotAnimator(dot);
      animators.add(a);
    }

    // Create master-animator: will play the dot animations after previous has ended
    // Over 1000 ms the int value passes through 0, 1 and 2 for about 333 ms each, so each dot
    // starts one third of a cycle after the previous one.
    loopAnimator = ValueAnimator.ofInt(0, 3);
    loopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {

        // Do not start if finished
        if ((Integer) animation.getAnimatedValue() != 3) {
          // Values 0–2 select a dot; the end value 3 has no dot and is skipped by the check above.
          animators.get((Integer) animation.getAnimatedValue()).start();
        }
      }
    });
    loopAnimator.setRepeatMode(ValueAnimator.RESTART);
    // Runs until onVisibilityChanged or onDetachedFromWindow cancels it.
    loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
    loopAnimator.setDuration(1000);
    loopAnimator.setInterpolator(new LinearInterpolator());
  }

  /**
   * The container layout
   *
   * @return the layout
   */
  private LinearLayout createContainer() {
    LinearLayout contentView = new LinearLayout(getContext());
    contentView.setPadding(padding, padding, padding, padding);
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    layoutParams.gravity = Gravity.CENTER;
    contentView.setLayoutParams(layoutParams);
    BgDrawable background = new BgDrawable();
    // The container background uses dotColor for both fill and stroke, while the dots use
    // dotBackgroundRes.
    background.setFillColor(dotColor);
    background.setStrokeColor(dotColor);
    contentView.setBackgroundDrawable(background);
    return contentView;
  }

  /**
   * Read attributes from XML
   *
   * @param context the context
   * @param attr    attributes
   */
  private void readAttributes(Context context, AttributeSet attr) {
    TypedArray a = context.obtainStyledAttributes(attr, StyleableIds.DotsActivityIndicator);
    try {
      dotSize = a.getDimensionPixelSize(StyleableIds.DotsActivityIndicator_dotSize, dotSize);
      dotMargin = a.getDimensionPixelOffset(StyleableIds.DotsActivityIndicator_dotMargin, dotMargin);
      dotBackgroundRes = a.getResourceId(StyleableIds.DotsActivityIndicator_dotBackground, DrawableIds.default_dot);
      padding = a.getDimensionPixelOffset(StyleableIds.DotsActivityIndicator_padding, padding);
      dotColor = a.getColor(StyleableIds.DotsActivityIndicator_color, getResources().getColor(ColorIds.dots_indicator_background));
    } finally {
      a.recycle();
    }

    // Built after the attributes are read, because the sizes, drawable and color are used during
    // construction.
    buildDots();
  }

  //==================================================================================================================
  // Overridden methods
  //------------------------------------------------------------------------------------------------------------------
  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    // changedView may be this view or an ancestor. Any state other than VISIBLE (INVISIBLE or
    // GONE) cancels the loop.
    if(visibility == View.VISIBLE) {
      loopAnimator.start();
    } else {
      loopAnimator.cancel();
    }
    super.onVisibilityChanged(changedView, visibility);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if(getVisibility() == View.VISIBLE && !loopAnimator.isStarted()) {
      loopAnimator.start();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    loopAnimator.cancel();
    super.onDetachedFromWindow();
  }
}
