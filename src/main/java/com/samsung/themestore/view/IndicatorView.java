/*
 * Draws a centred row of page dots. setupIndicators creates one ImageView per page with the
 * resting image and lights the first, and setCurrentIndicator moves the lit dot. The bind methods
 * install on a Gallery or pager a wrapper listener built from this view and the caller's callback.
 */
package com.samsung.themestore.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vellavex.xunhuanviewpager.InfiniteLoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class IndicatorView extends LinearLayout {
    /**
     * Index of the lit dot; setupIndicators resets it to 0 because the list it pointed into is
     * replaced.
     */
    private int currentIndex;

    private int normalRes, currentRes;

    private List<ImageView> indicators;

    public IndicatorView(Context context) {
        super(context);

        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);

        setGravity(Gravity.CENTER);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    @SuppressLint("NewApi")
    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    public void setupIndicators(int normalRes, int currentRes, int gap, int count) {
        removeAllViews();

        currentIndex = 0;

        this.normalRes = normalRes;
        this.currentRes = currentRes;

        indicators = new ArrayList<ImageView>();
        ImageView view;
        for (int i = 0; i < count; i++) {
            view = new ImageView(getContext());
            // Every dot starts with the first resource, and setCurrentIndicator gives the current dot
            // the second. AdvertisementLayout passes the off image first.
            view.setImageResource(normalRes);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                // The gap goes before each dot except the first, so count dots get count - 1 gaps;
                // five dots with a 3 px gap add 12 px.
                params.setMargins(gap, 0, 0, 0);
            }
            indicators.add(view);

            addView(view, params);
        }

        // With no dots there is nothing to highlight, and the modulo in setCurrentIndicator would divide
        // by zero.
        if (count > 0) {
            setCurrentIndicator(currentIndex);
        }
    }

    public void bindGallery(Gallery gallery, AdapterView.OnItemSelectedListener callback) {
        gallery.setOnItemSelectedListener(new IndicatorItemSelectedListener(this, callback));
    }

    public void bindViewPager(ViewPager vp, ViewPager.OnPageChangeListener callback) {
        // A ViewPager keeps a single listener set this way, so binding replaces whatever listener
        // the pager had.
        vp.setOnPageChangeListener(new IndicatorPageChangeWrapper(this, callback));
    }

    public void bindLoopViewPager(InfiniteLoopViewPager vp, ViewPager.OnPageChangeListener callback) {
        vp.setOnPageChangeListener(new IndicatorPageScrollWrapper(this, callback));
    }

    final void setCurrentIndicator(int position) {
        // Maps a looping pager's position onto a dot: with 5 dots, position 12 lights dot 2.
        // position must not be negative, since Java's % keeps the sign.
        position = position % indicators.size();
        // This line must be above
        indicators.get(currentIndex).setImageResource(normalRes);
        indicators.get(position).setImageResource(currentRes);
        currentIndex = position;
    }
}
