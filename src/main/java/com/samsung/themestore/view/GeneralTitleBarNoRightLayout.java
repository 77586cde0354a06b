/*
 * Builds a title bar in code with a horizontally centred title and a back button at the top left
 * that setShowBack can hide; unlike GeneralTitleBarLayout it has no right-hand button.
 */
package com.samsung.themestore.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.themestore.R;
import com.samsung.themestore.util.ViewUtils;

public class GeneralTitleBarNoRightLayout extends RelativeLayout {

    public GeneralTitleBarNoRightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setShowBack(boolean isShow) {
        // INVISIBLE keeps the button laid out but hidden, and a hidden view takes no touches, so
        // the back listener cannot fire.
        backButton.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    private void initViews() {
        titleView = new TextView(getContext());
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred only horizontally and pushed 14 dp from the top, so the title's vertical place
        // does not depend on the bar's height.
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.topMargin = (int) ViewUtils.dpToPixels(getContext(), 14);
        titleView.setLayoutParams(titleParams);
        titleView.setTextSize(14);
        titleView.setTextColor(getContext().getResources().getColor(R.color.tab_on));
        addView(titleView);

        backButton = new ImageButton(getContext());
        int width = (int) ViewUtils.dpToPixels(getContext(), 58.25f);
        int height = (int) ViewUtils.dpToPixels(getContext(), 45);
        // A fixed 58.25 by 45 dp with no position rule, so it sits at the top left.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(width, height);
        backButton.setLayoutParams(buttonParams);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setImageResource(R.drawable.icon_red_back);
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setOnClickListener(new GeneralTitleBarNoRightClickListener(this));

        addView(backButton);
    }

    private TextView titleView;

    private ImageButton backButton;

}
