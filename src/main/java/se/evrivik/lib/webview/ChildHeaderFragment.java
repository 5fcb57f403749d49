package se.evrivik.lib.webview;

/**
 * Header fragment that takes its title from the fragment arguments, when
 * one is given, and has no settings.
 */
public class ChildHeaderFragment extends HeaderFragment {

    @Override
    protected String getTitle() {
        // A missing title argument falls back to the parent's title.
        String title = getArguments().getString("se.evrivik.lib.mfr.ChildHeaderFragment.Title");
        return title == null ? super.getTitle() : title;
    }

    @Override
    protected boolean hasSettings() {
        return false;
    }

}
