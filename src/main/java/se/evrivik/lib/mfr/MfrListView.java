/*
 * ListView that runs a WrapContentHelper after each child layout pass. When its height is
 * wrap_content, it measures against a very large AT_MOST bound instead of the parent's height
 * spec.
 */
package se.evrivik.lib.mfr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class MfrListView extends ListView {

  private final WrapContentHelper wrapHelper = new WrapContentHelper(this);

  public MfrListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private boolean isWrapContentHeight() {
    ViewGroup.LayoutParams params = getLayoutParams();
    return params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override
  protected void layoutChildren() {
    super.layoutChildren();
    wrapHelper.onLayoutChildren();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // If the height is wrap_content, measure with the largest possible AT_MOST height, else don't modify.
    int modHeight = isWrapContentHeight() ?
        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) : heightMeasureSpec;
    // Integer.MAX_VALUE >> 2 keeps the size within the 30 bits a MeasureSpec leaves below its two
    // mode bits.
    super.onMeasure(widthMeasureSpec, modHeight);
  }
}
