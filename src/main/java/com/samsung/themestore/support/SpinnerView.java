/*
 * Wraps the layout's Spinner behind its own selection listener, so callers get index access and a
 * filtered event stream. The shownIndex field decides what is forwarded: the spinner's first
 * automatic selection matches its starting value of 0 and is dropped. setSelectedIndex records the
 * index before moving the spinner, so the event it causes is dropped too.
 */
package com.samsung.themestore.support;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.samsung.themestore.R;

/**
 * The sort Spinner of the classify layout, showing the given names. The listener hears only of
 * choices the user makes: the spinner's first selection and setSelectedIndex are not passed on.
 */
public class SpinnerView implements AdapterView.OnItemSelectedListener {
    private final Spinner spinner;
    private AdapterView.OnItemSelectedListener listener;
    /** The index shown, as last set or reported. */
    private int shownIndex;

    public SpinnerView(Activity activity, View view, String[] names) {
        // The given view must contain a Spinner with id spinner.
        spinner = (Spinner) view.findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return spinner.getSelectedItemPosition();
    }

    public void setSelectedIndex(int index) {
        // Recorded before setSelection, because the callback that setSelection causes compares
        // against this value.
        shownIndex = index;
        spinner.setSelection(index);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For example, with shownIndex at 0, picking item 2 is forwarded; after
        // setSelectedIndex(1), the spinner's report of 1 is not.
        if (position != shownIndex) {
            shownIndex = position;
            // Called without a null check, so the listener must be set before the user can pick an
            // item.
            listener.onItemSelected(parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
