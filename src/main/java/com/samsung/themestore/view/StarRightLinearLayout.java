/*
 * Horizontal, right-aligned row of filled-star icons. setNumberStar rebuilds the row with one star
 * image per count, so the stars sit against the right edge.
 */
package com.samsung.themestore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.themestore.R;

public class StarRightLinearLayout extends LinearLayout {

    public StarRightLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StarRightLinearLayout(final Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.RIGHT);
    }

    public void setNumberStar(final int number) {
        // Clearing first means calls do not accumulate: calling with 3 and then 2 leaves two
        // stars. A count of zero or less leaves the row empty.
        removeAllViews();
        for (int i = 0; i < number; i++) {
            ImageView ivStarSmall = new ImageView(getContext());
            ivStarSmall.setImageResource(R.drawable.star_on);
            addView(ivStarSmall);
        }
    }
}
