/*
 * A tab button holding an image and a title text. It shows its text and takes its natural width
 * only while selected; unselected buttons stay as equal-share icon slots. bindPlugin looks up the
 * scene for the plugin id, puts its title into the text view and starts an image load whose
 * results arrive through setImage. setImage builds separately tinted selected and unselected
 * drawables, and setSelected swaps between them, toggles text visibility and changes the layout
 * weight. onMeasure sizes a selected button so the icons of all its siblings still fit beside its
 * text.
 */
package se.evrivik.lib.mfr.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import log.Logger;

import model.Image;
import model.Scene;

import se.evrivik.lib.common.widget.BgDrawable;
import se.evrivik.lib.mfr.ColorIds;
import se.evrivik.lib.mfr.DrawableIds;
import se.evrivik.lib.mfr.SceneRegistry;
import se.evrivik.lib.mfr.StyleableIds;
import se.evrivik.lib.mfr.ViewIds;

public class WidgetTabBarButton extends LinearLayout
{
    /**
     * Both views are found in onFinishInflate and either may be missing, so every use checks for
     * null.
     */
    private TextView textView;
    private ImageView imageView;
    private String pluginId;
    /**
     * Both are built from the same bitmap by setImage and stay null until an image or resource
     * image is delivered.
     */
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;

    public WidgetTabBarButton(final Context context, final AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public WidgetTabBarButton(final Context context, final AttributeSet attributeSet, final int defStyle)
    {
        super(context, attributeSet, defStyle);

        final TypedArray attr = getContext().obtainStyledAttributes(attributeSet, StyleableIds.WidgetTabBarButton, defStyle, 0);

        // The style attribute is read as an ordinal into Style. None, the default, leaves the
        // inflated background.
        final Style style = Style.values()[attr.getInt(StyleableIds.WidgetTabBarButton_style, Style.None.ordinal())];

        final Drawable bgDrawable = createBackground(style, attr);

        attr.recycle();

        if (bgDrawable != null)
        {
            setBackgroundDrawable(bgDrawable);
        }
    }

    private Drawable createBackground(final Style style, final TypedArray attr)
    {
        final StateListDrawable result;

        switch (style)
        {
        case Stadium:
        {
            final BgDrawable.ShapeType shapeType =
                BgDrawable.ShapeType.values()[attr.getInt(StyleableIds.WidgetTabBarButton_shapeType, 0)];
            final int radius = attr.getInteger(StyleableIds.WidgetTabBarButton_cornerRadius, 0);

            final BgDrawable drawableNormal = new BgDrawable();
            drawableNormal.setShapeType(shapeType);
            drawableNormal.setFillColor(attr.getColor(StyleableIds.WidgetTabBarButton_fillColor, 14593280));
            drawableNormal.setBorderColor(attr.getColor(StyleableIds.WidgetTabBarButton_borderColor, 14593280));
            drawableNormal.setCornerRadius(radius);

            final BgDrawable drawableSelected = new BgDrawable();
            drawableSelected.setShapeType(shapeType);
            drawableSelected.setCornerRadius(radius);
            // Unset selected colours inherit the normal colours, so only the selected-state
            // attributes change the selected look.
            drawableSelected.setFillColor(attr.getColor(StyleableIds.WidgetTabBarButton_selectedFillColor, drawableNormal.getFillColor()));
            drawableSelected.setBorderColor(attr.getColor(StyleableIds.WidgetTabBarButton_selectedBorderColor, drawableNormal.getBorderColor()));

            result = new StateListDrawable();
            // The selected entry must come before the empty state set, which matches every state
            // and would otherwise always be picked.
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

    private void updateImage()
    {
        if (imageView != null)
        {
            // Selection picks the drawable. Before setImage has run, both are null and the image
            // is cleared.
            imageView.setImageDrawable(isSelected() ? selectedDrawable : unselectedDrawable);
        }
    }

    /**
     * Selected buttons get wrap-content width with no weight. Unselected ones get zero width and
     * weight 1, so they split the leftover width equally. Nothing changes when the params are not
     * LinearLayout params.
     */
    private void updateLayoutWeight()
    {
        final ViewGroup.LayoutParams params = getLayoutParams();

        if (params instanceof LinearLayout.LayoutParams)
        {
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;

            if (isSelected())
            {
                layoutParams.width = LayoutParams.WRAP_CONTENT;
                layoutParams.weight = 0;
            }
            else
            {
                layoutParams.width = 0;
                layoutParams.weight = 1;
            }

            // Setting the params again requests a new layout pass so the weight change takes
            // effect.
            setLayoutParams(layoutParams);
        }
    }

    void bindPlugin()
    {
        // No scene for the id leaves both image and text untouched.
        final Scene scene = SceneRegistry.getInstance().getScene(pluginId);

        if (scene != null)
        {
            final Image image = scene.getImage();
            if (image != null)
            {
                final Image.ImageCallback callback = new ImageCallbackAdapter(this);
                // Uses raw resource 0 and the tab's placeholder and error drawables. The task is
                // added to the image's task list before it loads into this button.
                final Image.ImageLoadTask task = new ImageTask(0, DrawableIds.widget_tab_placeholder, DrawableIds.widget_tab_error, callback);
                image.getLoadTasks().add(task);
                task.load(image, this);
            }

            if (textView != null)
            {
                textView.setText(scene.getTitle());
            }
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        imageView = (ImageView) findViewById(ViewIds.widget_tab_bar_button_image);
        textView = (TextView) findViewById(ViewIds.widget_tab_bar_button_text);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // Only a selected button is re-measured; unselected ones pass the parent's width spec
        // through unchanged.
        int measuredWidth = widthMeasureSpec;

        if (isSelected())
        {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            // Unless the spec is AT_MOST, the available width is taken from the parent's measured
            // width minus its horizontal padding.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.AT_MOST)
            {
                widthSize = ((ViewGroup) getParent()).getMeasuredWidth();
                widthSize -= (((ViewGroup) getParent()).getPaddingLeft() + ((ViewGroup) getParent()).getPaddingRight());
            }

            int margins = getPaddingLeft() + getPaddingRight();

            int imageSize = 0;

            if ((imageView != null) && (imageView.getVisibility() != View.GONE))
            {
                final ViewGroup.LayoutParams imageViewLayoutParams = imageView.getLayoutParams();
                int imageViewSize = imageViewLayoutParams.width;
                int imageViewMode;

                // WRAP_CONTENT or MATCH_PARENT widths are logged and then measured with size 0 and
                // mode 0, which is MeasureSpec.UNSPECIFIED.
                if (imageViewSize <= 0)
                {
                    Logger.warn("Unhandled layout width of " + getClass().getName() + ": " + ((imageViewSize == LayoutParams.WRAP_CONTENT) ? "WRAP_CONTENT" : "MATCH_PARENT") + " - expected concrete value.");
                    imageViewSize = 0;
                    imageViewMode = 0;
                }
                else
                {
                    imageViewMode = MeasureSpec.EXACTLY;
                }

                if (imageViewLayoutParams instanceof LinearLayout.MarginLayoutParams)
                {
                    final LinearLayout.MarginLayoutParams params = (LinearLayout.MarginLayoutParams) imageViewLayoutParams;
                    margins += (params.leftMargin + params.rightMargin);
                }

                final int widthSpec = MeasureSpec.makeMeasureSpec(imageViewSize, imageViewMode);
                final int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

                imageView.measure(widthSpec, heightSpec);
                imageSize = imageView.getMeasuredWidth();
            }

            int buttonSize = margins + imageSize;

            // Reserves one icon slot per child of the parent, this button included, and leaves the
            // rest for text. For example, parent width 400, four children, padding 16, image
            // margins 8 and image width 24 give slots of 48, so 192 is reserved and 208 is left.
            int viewWidth = ((ViewGroup) getParent()).getChildCount() * buttonSize;
            viewWidth = widthSize - viewWidth;

            if ((textView != null) && (textView.getVisibility() != View.GONE))
            {
                final ViewGroup.LayoutParams textViewLayoutParams = textView.getLayoutParams();

                if (textViewLayoutParams instanceof LinearLayout.MarginLayoutParams)
                {
                    final LinearLayout.MarginLayoutParams params = (LinearLayout.MarginLayoutParams) textViewLayoutParams;
                    int viewMargin = params.leftMargin + params.rightMargin;
                    margins += viewMargin;
                    viewWidth -= viewMargin;
                }

                // The text is measured AT_MOST the remainder, never below 0. With text margins of
                // 4 in the example, it gets at most 204.
                final int textViewWidthSpec =
                    MeasureSpec.makeMeasureSpec(Math.max(0, viewWidth), MeasureSpec.AT_MOST);
                final int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

                textView.measure(textViewWidthSpec, height);
            }

            // margins already holds the horizontal padding plus image and text margins.
            viewWidth = margins + ((imageView != null) ? imageView.getMeasuredWidth() : 0)
                + ((textView != null) ? textView.getMeasuredWidth() : 0);

            // The final width is exact; in the example, a 150-wide text gives 28 + 24 + 150 = 202.
            measuredWidth = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
        }

        super.onMeasure(measuredWidth, heightMeasureSpec);
    }

    /**
     * A null bitmap clears both drawables; otherwise each drawable gets its own tint colour.
     */
    void setImage(final Bitmap bitmap)
    {
        if (bitmap == null)
        {
            selectedDrawable = null;
            unselectedDrawable = null;
        }
        else
        {
            final Resources res = getResources();

            selectedDrawable = new BitmapDrawable(res, bitmap);
            final int selectedColor = res.getColor(ColorIds.widget_tab_bar_button_selected_tint);
            // A tint applies only when its alpha is above zero. SRC_IN keeps the bitmap's shape
            // and replaces its colours with the tint.
            if (Color.alpha(selectedColor) > 0)
            {
                selectedDrawable.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            }

            unselectedDrawable = new BitmapDrawable(res, bitmap);
            final int unselectedColor = res.getColor(ColorIds.widget_tab_bar_button_unselected_tint);
            if (Color.alpha(unselectedColor) > 0)
            {
                unselectedDrawable.setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);
            }
        }

        updateImage();
    }

    public void setPluginId(final String pluginId)
    {
        this.pluginId = pluginId;
    }

    @Override
    public void setSelected(final boolean selected)
    {
        // The parent state is set first so that updateImage and updateLayoutWeight read the new
        // isSelected value.
        super.setSelected(selected);

        updateImage();

        if (textView != null)
        {
            // Text shows only on the selected button; GONE also leaves it out of onMeasure's text
            // sizing.
            textView.setVisibility(selected ? VISIBLE : GONE);
        }

        updateLayoutWeight();
    }

    public enum Style
    {
        /// No visible decoration.
        None,

        /// Stadium shape. (Fully rounded ends.)
        Stadium
    }

    /**
     * Passes a finished load's bitmap to setImage on the bound button.
     */
    private static class ImageCallbackAdapter implements Image.ImageCallback
    {
        private final WidgetTabBarButton button;

        @Override
        public void onImageLoaded(final Image image, final Image.ImageResult result)
        {
            button.setImage(result.getBitmap());
        }

        private ImageCallbackAdapter(final WidgetTabBarButton button)
        {
            this.button = button;
        }
    }

    /**
     * Load task that delivers bitmaps and resource images to a WidgetTabBarButton target and
     * ignores any other view.
     */
    private static class ImageTask extends Image.ImageLoadTask
    {
        public ImageTask(final int rawResource, final int placeHolderResource, final int errorResource,
                         final Image.ImageCallback callback)
        {
            super(rawResource, placeHolderResource, errorResource, callback);
        }

        @Override
        public void setBitmap(final Bitmap bitmap, final View target)
        {
            if (target instanceof WidgetTabBarButton)
            {
                ((WidgetTabBarButton) target).setImage(bitmap);
            }
        }

        @Override
        public void setResourceImage(final int drawableId, final View target)
        {
            if (target instanceof WidgetTabBarButton)
            {
                // Resource id 0 clears the image instead of decoding anything.
                if (drawableId == 0)
                {
                    setBitmap(null, target);
                }
                else
                {
                    // Resource images are decoded to a bitmap so they go through the same tinting
                    // in setImage.
                    final Bitmap bitmap =
                        BitmapFactory.decodeResource(target.getResources(), drawableId);
                    ((WidgetTabBarButton) target).setImage(bitmap);
                }
            }
        }
    }
}
