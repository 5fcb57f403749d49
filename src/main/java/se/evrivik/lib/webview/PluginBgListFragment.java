package se.evrivik.lib.webview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import se.evrivik.lib.mfr.plugin.PluginBgListPlugin;

/**
 * Plugin list whose rows show the plugins' background images, each scaled to the plugin's aspect
 * ratio.
 */
public class PluginBgListFragment extends PluginListFragment {
    double aspectRatio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginBgListPlugin plugin;

        plugin = (PluginBgListPlugin) getPlugin();
        if (plugin != null)
            aspectRatio = plugin.getAspect();
    }

    @Override
    protected ArrayAdapter createAdapter() {
        return new PluginBgListAdapter(this, getActivity(), LayoutIds.plugin_bg_list_item);
    }

    /**
     * Background image of a row: as wide as it is laid out, and as high as that width divided by
     * the aspect ratio.
     */
    public static class PluginBgImageView extends ImageView {
        private double aspectRatio;

        public PluginBgImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setAspectRatio(double aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (aspectRatio > 0) {
                int width = getMeasuredWidth();
                setMeasuredDimension(width, (int) (width / aspectRatio));
            }
        }
    }
}
