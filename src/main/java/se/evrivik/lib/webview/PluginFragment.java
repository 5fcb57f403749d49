package se.evrivik.lib.webview;

/**
 * Plugin fragment class.
 */
public class PluginFragment extends BasePluginFragment implements FragmentMarker {}
