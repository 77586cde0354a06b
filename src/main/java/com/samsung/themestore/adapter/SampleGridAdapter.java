/*
 * Lays out string items in a staggered grid. Each item goes in a DynamicHeightTextView whose
 * height ratio is picked at random once per position and cached. Backgrounds cycle through five
 * colors, and each row has a button wired to a GoButtonClickListener.
 */
package com.samsung.themestore.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.etsy.android.grid.util.DynamicHeightTextView;
import com.samsung.themestore.R;

import java.util.ArrayList;
import java.util.Random;

public class SampleGridAdapter extends ArrayAdapter<String> {

    private static final String TAG = "SampleAdapter";
    /**
     * Static, so all instances share the ratios and keep them when the adapter is recreated; each
     * position keeps its height while scrolling.
     */
    private static final SparseArray<Double> ratioCache = new SparseArray<Double>();
    private final LayoutInflater inflater;
    private final Random random;
    private final ArrayList<Integer> colors;

    public SampleGridAdapter(Context context, int resource) {
        super(context, resource);
        inflater = LayoutInflater.from(context);
        random = new Random();
        colors = new ArrayList<Integer>();
        colors.add(R.color.orange);
        colors.add(R.color.green);
        colors.add(R.color.blue);
        colors.add(R.color.yellow);
        colors.add(R.color.grey);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SampleViewHolder vh;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.test_list_item_sample, parent, false);
            vh = new SampleViewHolder();
            vh.titleView = (DynamicHeightTextView) convertView.findViewById(R.id.txt_line1);
            vh.goButton = (Button) convertView.findViewById(R.id.btn_go);
            convertView.setTag(vh);
        } else {
            vh = (SampleViewHolder) convertView.getTag();
        }

        double heightRatio = getPositionRatio(position);
        int colorIndex;
        // The same as the position modulo the five colors: position 7 gives index 2, which is
        // blue.
        if (position >= colors.size()) {
            colorIndex = position % colors.size();
        } else {
            colorIndex = position;
        }
        convertView.setBackgroundResource(colors.get(colorIndex));
        Log.d(TAG, "getView position:" + position + " h:" + heightRatio);

        vh.titleView.setHeightRatio(heightRatio);
        // The text is the item string followed by its position, so item "a" at position 4 shows
        // "a4".
        vh.titleView.setText(getItem(position) + position);

        // A new listener on each bind means a recycled row's button carries the current position.
        vh.goButton.setOnClickListener(new GoButtonClickListener(this, position));

        return convertView;
    }

    private double getPositionRatio(final int position) {
        // 0.0 is the default for a missing entry. Random ratios are at least 1.0, so a stored
        // ratio is never taken for a missing one.
        double ratio = ratioCache.get(position, 0.0);
        if (ratio == 0) {
            ratio = randomRatio();
            ratioCache.append(position, ratio);
            Log.d(TAG, "getPositionRatio:" + position + " ratio:" + ratio);
        }
        return ratio;
    }

    private double randomRatio() {
        // nextDouble is below 1, so the upper end of 1.5 is never reached.
        return (random.nextDouble() / 2.0) + 1.0; // height will be 1.0 - 1.5
        // the width
    }

    static class SampleViewHolder {
        DynamicHeightTextView titleView;
        Button goButton;
    }
}
