/*
 * Shows a looping banner carousel. setData turns each banner item into a clickable ImageView, then
 * rebuild builds a new pager and indicator around that list, discarding any earlier ones. A fresh
 * AutoScrollHandler drives an InfiniteLoopViewPager whose LoopAdapter wraps the inner adapter, and
 * an IndicatorView pinned to the bottom follows the page through pageChangeListener. pauseLoop and
 * resumeLoop stop and restart automatic paging by clearing or posting the handler's delayed
 * message and flipping the class-wide autoPlay flag.
 */
package com.samsung.themestore.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vellavex.xunhuanviewpager.AutoScrollHandler;
import com.vellavex.xunhuanviewpager.BasePagerAdapter;
import com.vellavex.xunhuanviewpager.InfiniteLoopViewPager;
import com.vellavex.xunhuanviewpager.LoopAdapter;
import com.samsung.themestore.R;
import com.samsung.themestore.support.ImageLoaderDefaults;
import com.samsung.themestore.util.ImageUtils;
import com.samsung.themestore.util.ViewUtils;
import com.samsung.themestore.models.GetRecommendedList;
import com.samsung.themestore.widget.DurationScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AdvertisementLayout extends RelativeLayout {
    /**
     * One view per banner, in item order; the inner adapter hands these same instances to the
     * pager and rebuild sizes the indicator from this list, so setData must fill it before rebuild
     * runs.
     */
    private List<ImageView> imageViews;

    private InfiniteLoopViewPager viewPager;

    private AutoScrollHandler loopHandler;

    private LoopAdapter infiniteAdapter;

    public AdvertisementLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void pauseLoop() {
        // autoPlay is a static field, shared by every AutoScrollHandler instance rather than
        // belonging to this layout's handler.
        AutoScrollHandler.autoPlay = false;
        if (loopHandler != null) {
            loopHandler.removeCallbacksAndMessages(null);
        }
    }

    public void resumeLoop() {
        AutoScrollHandler.autoPlay = true;
        // rebuild creates the handler and pager together, so a non-null handler means viewPager is
        // set. A pager holding one child view or none has nothing to loop to, so no message is
        // posted; otherwise the first step comes 3000 ms later.
        if (loopHandler != null && viewPager.getChildCount() > 1) {
            loopHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    public void setData(List<GetRecommendedList.BannerItem> items) {
        imageViews = new ArrayList<ImageView>();
        int pageSize = items.size();
        for (int i = 0; i < pageSize; i++) {
            final GetRecommendedList.BannerItem item = items.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.default_image);
            ImageUtils.displayImage(imageView, item.getPicURL(), ImageLoaderDefaults.getDefaultOptions());
            imageView.setOnClickListener(new BannerClickListener(this, item));
            imageViews.add(imageView);
        }

        rebuild();
    }

    public void rebuild() {
        // On a repeat call the old handler's pending messages are dropped before its pager and
        // indicator are removed, so no delayed step reaches a detached pager; on the first call
        // there is no handler and nothing is removed.
        if (loopHandler != null) {
            loopHandler.removeCallbacksAndMessages(null);

            removeAllViews();
        }

        loopHandler = new AutoScrollHandler();

        viewPager = new InfiniteLoopViewPager(getContext());

        infiniteAdapter = new LoopAdapter(new AdvertisementPagerAdapter());

        viewPager.setHandlerAndAdapter(loopHandler, infiniteAdapter);
        loopHandler.attach(viewPager);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(viewPager, params);

        IndicatorView indicatorView = new IndicatorView(getContext());
        // One dot per banner, spaced 3 dp apart, with indicator_off as the resting image and
        // indicator_on for the current page.
        indicatorView.setupIndicators(R.drawable.indicator_off, R.drawable.indicator_on,
                (int) ViewUtils.dpToPixels(getContext(), 3), imageViews.size());
        indicatorView.bindLoopViewPager(viewPager, pageChangeListener);
        RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorLayoutParams.bottomMargin = (int) ViewUtils.dpToPixels(getContext(), 7.5f);
        // Added after the pager, so RelativeLayout draws the dots over the bottom of the banners,
        // 7.5 dp above the edge.
        addView(indicatorView, indicatorLayoutParams);
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new AdvertisementPageChangeListener(this);

    /**
     * Each position maps to the view at that index in imageViews, and instantiateItem returns the
     * view itself, which is why isViewFromObject compares by identity.
     */
    private class AdvertisementPagerAdapter extends BasePagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView is added each time its page is created; this works because
            // destroyItem takes it out of the container first, and a view that still has a parent
            // cannot be added again.
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public View getPageView(int position) {
            return imageViews.get(position);
        }
    }

    @SuppressWarnings({
        "unused"
    })
    private void replaceScroller(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            DurationScroller scroller = new DurationScroller(this.viewPager.getContext(), new AccelerateInterpolator());
            field.set(viewPager, scroller);
            scroller.setDuration(350);
        } catch (Exception e) {
        }
    }

    public InfiniteLoopViewPager getViewPager() {
        return viewPager;
    }
}
