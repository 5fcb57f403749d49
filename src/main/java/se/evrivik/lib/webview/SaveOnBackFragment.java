/*
 * Base fragment that always consumes the back press, popping to its tag only when
 * shouldPopOnBack() returns true. isDismissable runs that same handling.
 */
package se.evrivik.lib.webview;

public abstract class SaveOnBackFragment extends BasePluginFragment {
    @Override
    public boolean handleBackPress() {
        if (shouldPopOnBack()) {
            popBackStackToTag();
        }
        return true;
    }

    public abstract boolean shouldPopOnBack();

    @Override
    public boolean isDismissable() {
        return handleBackPress();
    }

}
