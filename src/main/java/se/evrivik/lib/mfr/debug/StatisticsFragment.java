package se.evrivik.lib.mfr.debug;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.PluginFragment;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.statistics.StatisticsDatabase;
import se.evrivik.lib.mfr.statistics.StatisticsEvent;

/**
 * Displays recorded statistics events.
 */
public class StatisticsFragment extends PluginFragment
{
    EventAdapter            eventAdapter;

    /**
     * The application's shared collector, which the clear and send listeners also use.
     */
    StatisticsDatabase      statistics;

    private AdapterView.OnItemClickListener itemClickListener;

    private ListView eventList;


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

        statistics = MfrApplication.getInstance().getStatsCollector();

        eventAdapter = createAdapter();
        itemClickListener = createItemClickListener();
    }

    /**
     * Called when the fragment becomes visible.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        reloadEvents();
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
        View            eventsMissing;
        View            clearButton;
        View            sendButton;

        view = inflater.inflate(LayoutIds.debug_statistics_fragment, container, false);

        eventList = (ListView) view.findViewById(ViewIds.event_list);

        eventsMissing = view.findViewById(ViewIds.empty_label);
        // The empty view appears when no unsent events are left.
        eventList.setEmptyView(eventsMissing);

        eventList.setAdapter(eventAdapter);
        eventList.setOnItemClickListener(itemClickListener);

        clearButton = view.findViewById(ViewIds.clear_button);
        clearButton.setOnClickListener(new ClearEventsClickListener(this));

        sendButton = view.findViewById(ViewIds.send_button);
        sendButton.setOnClickListener(new SendEventsClickListener(this));

        return view;
    }

    private AdapterView.OnItemClickListener createItemClickListener()
    {
        return new EventItemClickListener(this);
    }

    /**
     * Displays details about the selected statistics event in a dialog.
     *
     * @param event
     *  Selected event.
     */
    void showEventDialog(StatisticsEvent event)
    {
        EventDialogFragment dialog;
        Bundle              argument;
        String[]            value;

        // Order and count (6) must match the view ids in EventDialogFragment.
        value = new String[] {event.pluginId,
                              event.name,
                              event.origin,
                              event.orientation,
                              formatTime(getActivity(), event.time),
                              event.args};


        argument = new Bundle();
        // The key must match the one EventDialogFragment reads.
        argument.putStringArray(EventDialogFragment.ClassName + ".EventValues", value);

        dialog = new EventDialogFragment();
        dialog.setArguments(argument);

        dialog.show(getActivity().getSupportFragmentManager(), "EventDialog");
    }

    /**
     * Searches the database for unreported events and displays them in the list.
     */
    final void reloadEvents()
    {
        List<StatisticsEvent>    events;

        // Only unsent events are listed, so sent ones drop out on the next reload.
        events = statistics.getUnsentEvents();

        eventAdapter.clear();

        for (StatisticsEvent event : events)
            eventAdapter.add(event);

        eventAdapter.notifyDataSetChanged();
    }

    private EventAdapter createAdapter()
    {
        return new EventAdapter(this, getActivity(), LayoutIds.debug_statistics_list_item);
    }

    static String formatTime(Context context, long time)
    {
        DateFormat          format;

        // Short date with medium time, in the default locale and time zone; time is in
        // milliseconds since the epoch.
        format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        return format.format(new Date(time));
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

}
