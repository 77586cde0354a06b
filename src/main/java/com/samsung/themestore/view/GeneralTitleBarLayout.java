/*
 * Lays out a title bar in code. It holds a centred 14 sp title, a back button fixed at the left
 * whose click goes to a GeneralTitleBarClickListener given this layout, and a right-hand button
 * that stays blank until setRightButton gives it an icon and a listener.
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

public class GeneralTitleBarLayout extends RelativeLayout {
    /**
     * Only the attribute constructor exists, the one layout inflation uses.
     */
    public GeneralTitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setRightButton(int icon, View.OnClickListener clickListener) {
        rightButton.setImageResource(icon);
        rightButton.setOnClickListener(clickListener);
    }

    private void initViews() {
        titleView = new TextView(getContext());
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than between the buttons, so a long title can run under
        // them; the buttons are added later and are drawn on top.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(titleParams);
        titleView.setTextSize(14);
        titleView.setTextColor(getContext().getResources().getColor(R.color.tab_on));
        addView(titleView);

        ImageButton backButton = new ImageButton(getContext());
        int pixel = (int) ViewUtils.dpToPixels(getContext(), 58.75f);
        // With no position rule RelativeLayout places it at the top left, and MATCH_PARENT height
        // makes it span the bar.
        backButton.setLayoutParams(new RelativeLayout.LayoutParams(pixel, RelativeLayout.LayoutParams.MATCH_PARENT));
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setImageResource(R.drawable.icon_red_back);
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setOnClickListener(new GeneralTitleBarClickListener(this));
        addView(backButton);

        rightButton = new ImageButton(getContext());
        pixel = (int) ViewUtils.dpToPixels(getContext(), 67);
        LayoutParams imageParams = new LayoutParams(pixel, LayoutParams.MATCH_PARENT);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightButton.setLayoutParams(imageParams);
        rightButton.setScaleType(ImageView.ScaleType.CENTER);
        rightButton.setBackgroundColor(Color.TRANSPARENT);
        addView(rightButton);
    }

    private TextView titleView;

    private ImageButton rightButton;
}
