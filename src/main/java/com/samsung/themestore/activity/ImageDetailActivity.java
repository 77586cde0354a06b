/*
 * Full-screen pager of images taken from the "urls" string-array extra, opening at the "index"
 * extra. Each URL becomes one FIT_XY ImageView loaded with the thumbnail options. An IndicatorView
 * with one dot per URL is bound to the pager. onDestroy removes those URLs from the image loader's
 * memory cache.
 */
package com.samsung.themestore.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.adapter.ViewListPagerAdapter;
import com.samsung.themestore.support.ImageLoaderDefaults;
import com.samsung.themestore.util.ImageUtils;
import com.samsung.themestore.util.ViewUtils;
import com.samsung.themestore.view.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends BaseActivity {
	private IndicatorView indicatorView;
	private ViewPager viewPager;
	private String[] imageUrls;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_detail);
		int index = getIntent().getIntExtra("index", 0);
		imageUrls = getIntent().getStringArrayExtra("urls");
		initViews(imageUrls);
		// Runs after initViews, so the adapter and all pages already exist; a missing index extra
		// opens the first image.
		viewPager.setCurrentItem(index);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every cached size of each shown URL from the shared memory cache, so these
		// bitmaps are not kept after the screen closes.
		for(String url:imageUrls)
			MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
	}
	
	private void initViews(String[] urls)
	{
		indicatorView = (IndicatorView) findViewById(R.id.indicatorView);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// Converts 3 dp to pixels for the indicator dots; at density 2.0 that gives 6 px.
		int sizePx = (int) ViewUtils.dpToPixels(this, 3.0F);
		indicatorView.setupIndicators(R.drawable.indicator_off, R.drawable.indicator_on, sizePx, urls.length);
		indicatorView.bindViewPager(viewPager, null);
		List<View> views = new ArrayList<View>();
		// One view per URL in array order, so pager position i shows urls[i] and lines up with
		// indicator dot i.
		for(int i=0;i<urls.length;i++)
		{
			views.add(createImageView(urls[i]));
		}
		viewPager.setAdapter(new ViewListPagerAdapter(views));
	}
	
	private ImageView createImageView(String url)
	{
		ImageView imageView = new ImageView(this);
		// FIT_XY stretches the image to fill the view without keeping its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ImageUtils.displayImage(imageView, url, ImageLoaderDefaults.getThumbnailOptions());
		return imageView;
	}
}
