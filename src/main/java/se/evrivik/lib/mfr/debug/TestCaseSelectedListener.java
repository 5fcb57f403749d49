/*
 * Pushes the connection test case picked in DebugFragment's spinner to TestHarness, skipping any
 * selection equal to the last one applied.
 */
package se.evrivik.lib.mfr.debug;

import android.view.View;
import android.widget.AdapterView;

import se.evrivik.lib.mfr.auth.ConnectionTestResult;
import se.evrivik.lib.mfr.auth.TestHarness;

class TestCaseSelectedListener implements AdapterView.OnItemSelectedListener {

    final DebugFragment fragment;
    final String initialValue;
    private String lastSelected;

    TestCaseSelectedListener(DebugFragment fragment, String initialValue) {

        this.fragment = fragment;
        this.initialValue = initialValue;
        // Starting from the initial value means the spinner's first callback for that item changes
        // nothing.
        lastSelected = this.initialValue;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        String selected = String.valueOf(parent.getAdapter().getItem(position));

        if (! selected.equals(lastSelected)) {

            lastSelected = selected;

            // valueOf needs the item text to be an exact constant name, which holds because the
            // spinner lists ConnectionTestResult names.
            TestHarness.setTestCase(ConnectionTestResult.valueOf(selected));
        }
    }

    /**
     * Clearing the selection keeps the current test case.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
