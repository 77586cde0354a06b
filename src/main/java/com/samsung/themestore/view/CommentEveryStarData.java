/*
 * Builds one horizontal row of a rating breakdown in code: a star view 67.25 dp wide, an 80 by 4
 * dp progress bar and a percentage label, added in that order. setStats fills all three at once.
 */
package com.samsung.themestore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.themestore.R;
import com.samsung.themestore.util.ViewUtils;

public class CommentEveryStarData extends LinearLayout {

    public CommentEveryStarData(Context context) {
        super(context);

        initViews();
    }

    public CommentEveryStarData(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Start drawing of stars view
        starView = new StarRightLinearLayout(getContext());
        int viewPx = (int) ViewUtils.dpToPixels(getContext(), 67.25f);
        LayoutParams commentEveryScoreStarParams = new LinearLayout.LayoutParams(viewPx, LayoutParams.WRAP_CONTENT);
        addView(starView, commentEveryScoreStarParams);

        // Start drawing of progress bar
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_commentstyle));
        // With the max at 100, the progress value passed to setStats reads directly as a
        // percentage.
        progressBar.setMax(100);
        viewPx = (int) ViewUtils.dpToPixels(getContext(), 80);
        int heightPx = (int) ViewUtils.dpToPixels(getContext(), 4);
        LayoutParams progressParams = new LinearLayout.LayoutParams(viewPx, heightPx);
        viewPx = (int) ViewUtils.dpToPixels(getContext(), 5);
        progressParams.leftMargin = viewPx;
        addView(progressBar, progressParams);

        // Start drawing of text view with percentage value
        percentText = new TextView(getContext());
        percentText.setTextColor(0xFF636363);
        // setTextSize without a unit takes scaled pixels, so this is 11 sp.
        percentText.setTextSize(11);
        percentText.setSingleLine(true);
        viewPx = (int) ViewUtils.dpToPixels(getContext(), 10.5f);
        LayoutParams percentParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        percentParams.leftMargin = viewPx;

        addView(percentText, percentParams);
    }

    /**
     * progress drives both the bar and the label: setStats(4, 35) gives the star view 4, fills the
     * bar to 35 of 100 and shows "35%". ProgressBar clamps values outside 0 to 100, but the label
     * shows the raw number, such as "120%".
     */
    public void setStats(int stars, int progress) {
        starView.setNumberStar(stars);
        percentText.setText(progress+"%");
        progressBar.setProgress(progress);
    }

    /**
     * Created in initViews from both constructors, so they are set before setStats can be called.
     */
    private StarRightLinearLayout starView;
    private ProgressBar progressBar;
    private TextView percentText;
}
