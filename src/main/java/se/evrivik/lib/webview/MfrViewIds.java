package se.evrivik.lib.webview;

/**
 * Holds view resource ids as int constants.
 */
public final class MfrViewIds {

    /* Resource of the views ignored when calculating the header width */
    public final static int mfr_header_ignore_views_for_width_calculation = 2131427328;

}
