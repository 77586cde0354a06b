/*
 * Handles a tap on a carousel banner. It first logs a carousel click with the banner's theme list
 * ID and name, then hands the banner to the router to open it, using the layout's context for both
 * calls.
 */
package com.samsung.themestore.view;

import android.view.View;

import com.samsung.themestore.models.GetRecommendedList;
import com.samsung.themestore.support.AnalyticsEvents;
import com.samsung.themestore.support.BannerRouter;

class BannerClickListener implements View.OnClickListener {

    final AdvertisementLayout layout;
    private final GetRecommendedList.BannerItem banner;

    BannerClickListener(final AdvertisementLayout layout, final GetRecommendedList.BannerItem banner) {
        this.layout = layout;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.logCarouselClick(layout.getContext(), banner.getThemeListID(), banner.getBannerName());
        BannerRouter.openBanner(layout.getContext(), banner);
    }
}
