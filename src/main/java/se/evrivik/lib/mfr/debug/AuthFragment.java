package se.evrivik.lib.mfr.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import se.evrivik.lib.mfr.auth.AuthData;
import se.evrivik.lib.mfr.auth.AuthStorage;
import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.PluginFragment;
import se.evrivik.lib.webview.ViewIds;

/**
 * Displays a list of saved authorization data.
 */
public class AuthFragment extends PluginFragment
{
    /**
     * Rebuilt from storage on each resume and after clearing.
     */
    AuthPluginAdapter       authAdapter;

    private ListView authList;


    /**
     * Called to initialize the fragment when it is first used.
     *
     * @param savedInstanceState
     *  Instance state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Created before onCreateView, which attaches it to the list.
        authAdapter = createAdapter();
    }

    /**
     * Called when the fragment becomes visible.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        reloadAuths();
    }

    /**
     * Called to instantiate the view when the fragment is used the first time.
     *
     * @param inflater
     *  Inflater used to create the view structure.
     *
     * @param container
     *  Parent view that the fragment's view is attached to.
     *
     * @param savedInstanceState
     *  Instance state when creating the fragment (ignored).
     *
     * @return
     *  The top level view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View            view;
        View            clearButton;

        view = inflater.inflate(LayoutIds.debug_auth_fragment, container, false);

        authList = (ListView) view.findViewById(ViewIds.auth_list);
        authList.setAdapter(authAdapter);
        authList.setOnItemClickListener(new AuthItemClickListener(this));

        clearButton = view.findViewById(ViewIds.clear_auth_button);
        clearButton.setOnClickListener(createClearListener());

        return view;
    }

    /**
     * Displays details about the selected auth data item in a dialog.
     *
     * @param auth
     *  Selected auth item.
     */
    void showAuthDialog(AuthData auth)
    {
        DebugDetailsDialogFragment dialog;
        Bundle                     argument;

        argument = new Bundle();
        // Auth data travels in the arguments so the dialog can be recreated with its content.
        auth.writeToBundle(argument);

        dialog = new DebugDetailsDialogFragment();
        dialog.setArguments(argument);
        dialog.show(getActivity().getSupportFragmentManager(), "AuthDataDialog");
    }

    /**
     * Searches the storage for auth data and displays it in the list.
     */
    void reloadAuths()
    {
        Iterable<String>    keys;
        MfrApplication      application;

        application = MfrApplication.getInstance();

        // Cleared first so every call mirrors storage; rows follow the order in which storage
        // returns the keys.
        authAdapter.clear();

        keys = AuthStorage.getStoredPluginIds(application);
        for (String key : keys)
        {
            AuthData        data;

            data = AuthStorage.loadAuthData(application, key);
            authAdapter.add(data);
        }

        authAdapter.notifyDataSetChanged();
    }

    private AuthPluginAdapter createAdapter()
    {
        return new AuthPluginAdapter(this, getActivity(), LayoutIds.debug_auth_list_item);
    }

    /**
     * The view with viewId under root must be a TextView, or the cast fails.
     */
    static void setTextField(String text, int viewId, View root)
    {
        TextView            target;

        target = (TextView) root.findViewById(viewId);
        target.setText(text);
    }

    private View.OnClickListener createClearListener()
    {
        return new AuthClearClickListener(this);
    }

}
