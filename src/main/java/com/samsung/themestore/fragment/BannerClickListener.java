/*
 * Handles a tap on one recommendation banner. When the tapped view is the fragment's first or
 * second banner view, it logs a matching analytics event. It then hands the banner item it was
 * built with to BannerRouter to open.
 */
package com.samsung.themestore.fragment;

import android.view.View;

import com.samsung.themestore.models.GetRecommendedList;
import com.samsung.themestore.support.AnalyticsEvents;
import com.samsung.themestore.support.BannerRouter;

class BannerClickListener implements View.OnClickListener {

	final RecommendFragment fragment;

	private final GetRecommendedList.BannerItem banner;

	BannerClickListener(RecommendFragment fragment, GetRecommendedList.BannerItem bannerItem) {
		super();

		this.fragment = fragment;
		
		this.banner = bannerItem;
	}
	
	@Override
	public void onClick(View v) {

	    // Views are compared by identity. A view that is neither banner1 nor banner2 logs nothing
	    // but is still routed below.
	    if(fragment.banner1 == v) {
	    	AnalyticsEvents.logFirstBannerClick(fragment.getActivity(), banner.getThemeListID(), banner.getBannerName());
	    }
	    
	    if(fragment.banner2 == v) {
	    	AnalyticsEvents.logSecondBannerClick(fragment.getActivity(), banner.getThemeListID(), banner.getBannerName());
	    }
	       
	    BannerRouter.openBanner(fragment.getActivity(), banner);
	}

}
