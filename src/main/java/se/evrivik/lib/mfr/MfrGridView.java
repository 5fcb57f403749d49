/*
 * GridView that, after each pass placing its children, lets a WrapContentHelper bound to this view
 * run its own step on the result.
 */
package se.evrivik.lib.mfr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MfrGridView extends GridView {

  private final WrapContentHelper wrapHelper = new WrapContentHelper(this);

  public MfrGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void layoutChildren() {
    super.layoutChildren();
    wrapHelper.onLayoutChildren();
  }
}
