/*
 * Card view for one theme item. The constructor inflates the item layout and caches its child
 * views. setData then fills them from a ThemeItem: background shade, price with an optional
 * struck-through limited-free form and badge, title with optional keyword highlighting, preview
 * image, and a click listener that opens the detail screen. setData can be called again to rebind
 * the same view.
 */
package com.samsung.themestore.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.samsung.themestore.R;
import com.samsung.themestore.models.ThemeItem;
import com.samsung.themestore.support.ImageLoaderDefaults;
import com.samsung.themestore.util.ImageUtils;
import com.samsung.themestore.util.ViewUtils;

public class ThemeItemLayout extends FrameLayout {

    private ImageView themeImage;
    private TextView priceText;
    private TextView titleText;
    private ImageView freeIcon;
    private DonutProgress progress;
    private ImageView topRankingIcon;
    private View shadeView;

    public ThemeItemLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with a null root drops the root's layout_ attributes, so the view takes
        // FrameLayout's default params when it is added below.
        View rootLayout = inflate(getContext(), R.layout.layout_theme_item, null);
        themeImage = (ImageView) rootLayout.findViewById(R.id.ivTheme);
        priceText = (TextView) rootLayout.findViewById(R.id.tvThemePrice);
        titleText = (TextView) rootLayout.findViewById(R.id.tvThemeTitle);
        freeIcon = (ImageView) rootLayout.findViewById(R.id.ivFreeIcon);
        topRankingIcon = (ImageView) rootLayout.findViewById(R.id.ivTopRanking);
        shadeView = rootLayout.findViewById(R.id.viewShade);
        addView(rootLayout);
    }

    public void setData(final ThemeItem item) {
        // Only shade value 2 changes the background; any other value leaves whatever background
        // the view already had.
        if (item.getShade() == 2) {
            shadeView.setBackgroundResource(R.drawable.white_rect_round_shade);
        }
        // An exact 0.0f cost shows the free label. Any other cost shows the ¥ sign plus the
        // float's text; for example, 6.0f becomes ¥6.0.
        if (item.getCost() == 0.0f) {
            priceText.setText(R.string.free);
        } else {
            priceText.setText("¥"+item.getCost());
        }
        setHotWord(item);
        setTopRanking(item);
        if(item.getbFree()) {
            // Strikes through the text set just above and appends the limited-free label unstruck.
            // For ¥6.0 the span covers characters 0 to 4. For a zero cost, the free label itself
            // is struck.
            SpannableString discountText = new SpannableString(priceText.getText().toString() +getContext().getString(R.string.limit_free));
            int priceLength = priceText.getText().toString().length();
            discountText.setSpan(new StrikethroughSpan(), 0, priceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceText.setText(discountText);
            freeIcon.setVisibility(View.VISIBLE);
        }else{
            freeIcon.setVisibility(View.INVISIBLE);
        }
        ImageUtils.displayImage(themeImage, item.getPicURL(), ImageLoaderDefaults.getPreviewOptions());
        // Each call installs a fresh listener, so a rebound view opens the detail screen of its
        // latest item.
        setOnClickListener(new ThemeItemClickListener(this, item));
    }

    private void setHotWord(ThemeItem item) {
        // An empty or null keyword shows the plain name; otherwise ViewUtils highlights the
        // keyword within it.
        if (TextUtils.isEmpty(item.getKeyText())) {
            titleText.setText(item.getThemeName());
        } else {
            titleText.setText(ViewUtils.highlightKeyword(item.getThemeName(), item.getKeyText()));
        }
    }

    private void setTopRanking(ThemeItem item) {
        int rankingImage = 0;
        switch (item.getmRanking()) {
            case noTop:
                rankingImage = 0;
                break;
            case top1:
                rankingImage = 0;
                break;
            case top2:
                rankingImage = 0;
                break;
            case top3:
                rankingImage = 0;
                break;
            default:
                return;
        }
        topRankingIcon.setImageDrawable(new ColorDrawable(rankingImage));
    }
}
