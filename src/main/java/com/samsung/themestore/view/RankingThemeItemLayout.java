/*
 * Shows one ranked theme: setData fills the price, title, rank badge and preview image from a
 * ThemeItem and sets a RankingThemeClickListener for that item on the whole tile.
 */
package com.samsung.themestore.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.themestore.R;
import com.samsung.themestore.models.ThemeItem;
import com.samsung.themestore.util.ImageUtils;
import com.samsung.themestore.support.ImageLoaderDefaults;

public class RankingThemeItemLayout extends FrameLayout {

    public RankingThemeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so the root's layout_ attributes are dropped and the
        // FrameLayout gives it MATCH_PARENT in both directions.
        View themeView = View.inflate(getContext(), R.layout.layout_ranking_theme_item, null);

        themeImage = (ImageView) themeView.findViewById(R.id.ivTheme);

        priceText = (TextView) themeView.findViewById(R.id.tvThemePrice);

        titleText = (TextView) themeView.findViewById(R.id.tvThemeTitle);

        rankingBadge = (ImageView) themeView.findViewById(R.id.ivTopRanking);

        addView(themeView);
    }

    public void setData(ThemeItem theme) {

        // Only an exact zero reads as free; any other cost is shown after the yuan sign through
        // float concatenation, so 6 becomes "¥6.0" and 1.5 becomes "¥1.5".
        if (theme.getCost() == 0f) {
            priceText.setText(R.string.free);
        } else {
            priceText.setText("¥" + theme.getCost());
        }

        titleText.setText(theme.getThemeName());

        switch (theme.getmRanking()) {
            case noTop:
                // A transparent drawable replaces any badge left by an item shown earlier in this
                // view, since each setData call rewrites the badge for these four cases.
                rankingBadge.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                break;
            case top1:
                rankingBadge.setImageResource(R.drawable.top1);
                break;
            case top2:
                rankingBadge.setImageResource(R.drawable.top2);
                break;
            case top3:
                rankingBadge.setImageResource(R.drawable.top3);
                break;
        }

        ImageUtils.displayImage(themeImage, theme.getPicURL(), ImageLoaderDefaults.getPreviewOptions());

        setOnClickListener(new RankingThemeClickListener(this, theme));
    }

    private ImageView themeImage;

    private TextView priceText;

    private TextView titleText;

    private ImageView rankingBadge;
}
