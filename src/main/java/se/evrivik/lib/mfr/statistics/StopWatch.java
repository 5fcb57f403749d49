/*
 * Measures one id's running time in whole seconds across start and pause cycles, and round-trips
 * that state through JSON so it survives an app stop.
 */
package se.evrivik.lib.mfr.statistics;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StopWatch {

    private String id;

    /**
     * Wall-clock start of the current run, or Long.MIN_VALUE while paused; stored as startedTime.
     */
    private long startedAtMillis;

    /**
     * Whole seconds summed over finished runs.
     */
    private int accumulatedSeconds;

    public StopWatch(String id) {
        this.id = id;
    }

    /**
     * Reads the keys written by toJson; a missing key throws JSONException.
     */
    public StopWatch(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.accumulatedSeconds = json.getInt("accSeconds");
        this.startedAtMillis = json.getLong("startedTime");
    }

    /* **********************************************************************
     *
     * Public methods
     *
     ***********************************************************************/

    public String getId() {
        return id;
    }

    public int getAccumulatedSeconds() {
        return accumulatedSeconds;
    }

    /**
     * Only records the start time and keeps the accumulated seconds, so start after pause resumes
     * counting.
     */
    public void start() {
        startedAtMillis = System.currentTimeMillis();
    }

    public void pause() {

        // Long.MIN_VALUE marks a paused watch
        if (startedAtMillis != Long.MIN_VALUE) {

            long now = System.currentTimeMillis();

            long startedTime = startedAtMillis;
            // Conversion truncates, so a run of 2,900 ms adds 2 seconds and the remainder is
            // dropped on every pause.
            long secondsUsed = SECONDS.convert(now - startedTime, MILLISECONDS);

            this.accumulatedSeconds += secondsUsed;
            startedAtMillis = Long.MIN_VALUE;
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("accSeconds", this.accumulatedSeconds);
        json.put("startedTime", this.startedAtMillis);
        return json;
    }

    /**
     * Every element must be a StopWatch, since each is cast before serialising.
     */
    public static JSONArray toJsonArray(Collection stopWatches) throws JSONException {
        JSONArray array = new JSONArray();
        for (Iterator iter = stopWatches.iterator(); iter.hasNext(); ) {
            StopWatch watch = (StopWatch) iter.next();
            array.put(watch.toJson());
        }
        return array;
    }

}
