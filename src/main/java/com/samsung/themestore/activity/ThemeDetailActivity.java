/*
 * Shows the detail of one theme: a gallery whose first page is an info panel and whose other pages
 * are preview images, plus a download button whose label and handler follow the theme's download
 * and install state. The detail comes either as JSON in the data extra or, when that extra is
 * empty, from getThemeDetail through ThemeDetailCallback. showThemeDetail renders both. Download
 * state is read from DownloadService when the screen opens and kept current by a listener that is
 * registered in onCreate and removed in onDestroy.
 */
package com.samsung.themestore.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.adapter.MyThemeAdapter;
import com.samsung.themestore.download.DownloadAdapter;
import com.samsung.themestore.download.DownloadService;
import com.samsung.themestore.support.AnalyticsEvents;
import com.samsung.themestore.support.ImageLoaderDefaults;
import com.samsung.themestore.support.ShareController;
import com.samsung.themestore.models.Download;
import com.samsung.themestore.models.DownloadState;
import com.samsung.themestore.models.GetRecommendedMain;
import com.samsung.themestore.models.MyTheme;
import com.samsung.themestore.models.User;
import com.samsung.themestore.common.StorageUtils;
import com.samsung.themestore.util.ImageUtils;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PackageChecks;
import com.samsung.themestore.util.ViewUtils;
import com.samsung.themestore.view.GeneralTitleBarLayout;
import com.samsung.themestore.view.IndicatorView;
import com.samsung.themestore.view.ProgressDialogHelper;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class ThemeDetailActivity extends BaseActivity{	
	private GeneralTitleBarLayout titleBar;
	private Gallery gallery;
	Button downloadButton;
	ProgressBar progressBar;
	TextView progressText;
	private ImageButton shareButton;
	private ImageButton commentButton;
	private IndicatorView indicatorView;
	/**
	 * ID of the shown theme, taken from the index extra; it is 0 when the extra is missing.
	 * ThemeDownloadListener matches download events against it.
	 */
	int themeId;
	private String pageName;
	/**
	 * Set by updateDownloadView only for a theme that is installed but not in use.
	 * ApplyThemeClickListener flags it as current, and refreshInstallState checks it again.
	 */
	MyTheme currentTheme;
	GetRecommendedMain recommendedMain;
	ShareController shareController;
	
	private final View.OnClickListener applyClickListener=new ApplyThemeClickListener(this);
	private final View.OnClickListener downloadClickListener=new DownloadClickListener(this);
	private final DownloadAdapter downloadListener=new ThemeDownloadListener(this);
	private final AjaxCallBack<String> detailCallback=new ThemeDetailCallback(this);
	private final View.OnClickListener searchClickListener=new SearchOpenClickListener(this);
	
	private final View.OnClickListener shareClickListener=new ShareClickListener(this);
	
	private final View.OnClickListener commentClickListener=new ThemeDetailCommentClickListener(this);
	
	private final View.OnClickListener galleryClickListener=new ThemeDetailImageClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme_detail);
		
		//Initialize views
		titleBar=(GeneralTitleBarLayout)findViewById(R.id.titleBar);
		gallery=(Gallery)findViewById(R.id.gallery);
		downloadButton=(Button)findViewById(R.id.btnDownload);
		shareButton=(ImageButton)findViewById(R.id.btnShare);
		commentButton=(ImageButton)findViewById(R.id.btnComment);
		indicatorView=(IndicatorView)findViewById(R.id.indicatorView);
		progressBar=(ProgressBar)findViewById(R.id.pbDownload);
		progressText=(TextView)findViewById(R.id.tvProgressDownload);
		
		commentButton.setOnClickListener(commentClickListener);
		shareButton.setOnClickListener(shareClickListener);
		downloadButton.setOnClickListener(downloadClickListener);
		
		//Get arguments
		Intent intent=getIntent();
		String recommendedJson=intent.getStringExtra("data");
		themeId=intent.getIntExtra("index", 0);
		pageName=intent.getStringExtra("pageName");
		titleBar.setRightButton(R.drawable.icon_search, searchClickListener);
		// Without inline JSON the detail is fetched. The loading dialog stays up until a
		// successful showThemeDetail or the failure callback dismisses it.
		if(TextUtils.isEmpty(recommendedJson)){
			ProgressDialogHelper.getInstance().show(this, getString(R.string.loading));
			getApiClient().getThemeDetail(themeId, detailCallback);
		}else{
			// Wraps the inline item in a response object with return code 1, which is the same
			// type getThemeDetail responses are parsed into, so both sources go through
			// showThemeDetail.
			recommendedMain=new GetRecommendedMain();
			GetRecommendedMain.RecommendedMain item=JsonUtil.fromJson(recommendedJson, GetRecommendedMain.RecommendedMain.class);
			recommendedMain.setReturnCode(1);
			recommendedMain.setResult(item);
			showThemeDetail();
		}
		
		// Runs on both paths and needs only themeId, so the button state can show before the
		// detail has loaded.
		loadDownloadState(themeId);
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//Clear cache if exist
		if(PackageChecks.isSuccessful(recommendedMain)){
			String[] imageUrls=recommendedMain.getImageUrls();
			for(String imageUrl:imageUrls){
				MemoryCacheUtils.removeFromCache(imageUrl,ImageLoader.getInstance().getMemoryCache());
			}
		}
		
		//Remove listener
		if(DownloadService.instance!=null){
			DownloadService.instance.getBinder().removeListener(downloadListener);
		}
	}
	
	/**
	 * Registers downloadListener and syncs the button with the first download whose theme ID
	 * matches. With no match, the button stays a download button. If the download service is not
	 * running, a toast is shown and no listener is registered, so no download events reach this
	 * screen.
	 */
	private void loadDownloadState(int themeId){
		if(DownloadService.instance!=null){
			DownloadService.DownloadBinder binder=DownloadService.instance.getBinder();
			binder.addListener(downloadListener);
			MyThemeAdapter adapter=new MyThemeAdapter(this, binder);
			List<Download> downloads=adapter.getDownloads();
			for(int i=0;i<downloads.size();i++){
				Download item=downloads.get(i);
				if(themeId==item.getItem().getmData().getThemeID()){
					updateDownloadView(item);
					return;
				}
			}
		}else{
			showToastById(R.string.download_service_fail);
		}
	}
	
	
	/**
	 * Chooses the button state by priority. A theme in use reads using with no handler. An
	 * installed theme reads apply and becomes currentTheme. Otherwise a finished download offers
	 * install, while a downloading or paused one shows its progress with the handler removed. Any
	 * other state leaves the button unchanged. For example, a getProgress100 of 40 sets the bar to
	 * 40 and the text to 40%.
	 */
	void updateDownloadView(Download download){
		if(download.getItem().isCurrentTheme()){
			this.downloadButton.setText(R.string.using);
			this.downloadButton.setOnClickListener(null);
		}else if(download.getItem().isInstall()){
			currentTheme=download.getItem();
			this.downloadButton.setText(R.string.apply);
			this.downloadButton.setOnClickListener(applyClickListener);
		}else {
			if(download.getState()==DownloadState.end){
				downloadButton.setText(R.string.install);
				this.downloadButton.setOnClickListener(new InstallClickListener(this, download));
			}else if(download.getState()==DownloadState.download||download.getState()==DownloadState.pause){
				progressBar.setVisibility(View.VISIBLE);
				progressText.setVisibility(View.VISIBLE);
				progressBar.setProgress(download.getProgress100());
				progressText.setText(download.getProgress100()+"%");
				this.downloadButton.setOnClickListener(null);
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The screen may have been left for another activity that changed which packages are
		// installed, so the install flag is checked again.
		refreshInstallState();
	}
	
	/**
	 * Only an existing currentTheme that is not in use is checked. The install flag follows the
	 * package check, and the button switches to apply only when the package is found; otherwise
	 * the button keeps its label.
	 */
	public void refreshInstallState(){
		if(currentTheme!=null&&!currentTheme.isCurrentTheme()){
			boolean installed=PackageChecks.isNonSystemPackageInstalled(this, currentTheme.getmData().getPackageName());
			currentTheme.setInstall(installed);
			if(installed){
				downloadButton.setText(R.string.apply);
				downloadButton.setOnClickListener(applyClickListener);
			}			
		}
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// shareController exists only after the share button was used with a loaded detail.
		if(shareController!=null){
			shareController.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	
	/**
	 * Reports the download to the server with the device model and product names, the user ID and
	 * the theme ID. The null callback means the response is not handled.
	 */
	private void reportDownload(GetRecommendedMain.RecommendedMain result){
		String mobileModel = Build.MODEL;
		String mobileCode = Build.PRODUCT;
		String userID=User.getSingleton().getUserID();
		getApiClient().reportDownload(mobileModel, mobileCode,userID, result.getThemeID(), null);
	}
	
	/**
	 * Queues the theme unless a download keyed by the same theme ID already exists; for theme 42,
	 * both the check and the new Download use the key "42". DownloadService.instance must exist,
	 * and DownloadClickListener checks that the detail has loaded before calling this. The report,
	 * the analytics event and the success toast happen only for a new download.
	 */
	final void addToDownload(){
		DownloadService.DownloadBinder binder=DownloadService.instance.getBinder();
		GetRecommendedMain.RecommendedMain result=recommendedMain.getResult();
		boolean hasDownload = binder.hasDownload(result.getThemeID()+"");

		if(!hasDownload){
			String storageDir=StorageUtils.getStorageDir(this);
			MyTheme myTheme=new MyTheme(result);
			String url = result.getFileURL();
			Download download=new Download(url,storageDir,result.getThemeID()+"");
			download.setItem(myTheme);
			binder.addDownload(download);
			reportDownload(result);
			AnalyticsEvents.logThemeDownload(this, result.getThemeName());
			showToastById(R.string.add_download_success);
		}else{
			showToastById(R.string.add_download_fail);
		}
	}
	
	/**
	 * Renders the detail: title, page-view analytics, page indicators and gallery. It does nothing
	 * unless PackageChecks.isSuccessful passes.
	 */
	final void showThemeDetail(){
		if(PackageChecks.isSuccessful(recommendedMain)){
			String[] urls=recommendedMain.getImageUrls();
			// There is one page more than there are images, for the info panel at position 0, so
			// three images give four indicator dots.
			int count=urls.length+1;
			titleBar.setTitle(recommendedMain.getResult().getThemeName());
			AnalyticsEvents.logThemePage(this, recommendedMain.getResult().getThemeName(),pageName);
			int sizePx=(int)ViewUtils.dpToPixels(this, 3);
			indicatorView.setupIndicators(R.drawable.indicator_off_theme_detail, R.drawable.indicator_on_theme_detail, sizePx, count); 
			indicatorView.bindGallery(gallery, null);
			gallery.setAdapter(new ImageGalleryAdapter(urls));
			// Opens on the first image rather than the info panel when at least one image exists.
			// With no images, only the info page is shown.
			if(urls.length>0){
				gallery.setSelection(1);
			}
			gallery.setOnItemClickListener(new GalleryItemClickListener(this, urls));
			ProgressDialogHelper.getInstance().dismiss();
		}
	}
	
	/**
	 * Feeds the gallery. Position 0 is the info panel built from recommendedMain, and position n
	 * shows imageUrls[n-1].
	 */
	public class ImageGalleryAdapter extends BaseAdapter{
		String[] imageUrls;
		
		public ImageGalleryAdapter(String[] imageUrls){
			this.imageUrls=imageUrls;
		}
		
		@Override
		public int getCount() {
			// The extra item is the info panel, so an empty URL array still yields one page.
			return imageUrls.length+1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Logger.log("theme detail getView:"+position);
			ViewHolder holder;
			// Views are reused through a ViewHolder stored as the view's tag. Each page is 270 dp
			// wide and fills the gallery's height.
			if(convertView==null){
				holder=new ViewHolder();
				convertView=View.inflate(ThemeDetailActivity.this, R.layout.layout_theme_detail_info, null);
				int width=(int)ViewUtils.dpToPixels(ThemeDetailActivity.this, 270);
				convertView.setLayoutParams(new Gallery.LayoutParams(width, Gallery.LayoutParams.MATCH_PARENT));
				holder.infoLayout=(RelativeLayout)convertView.findViewById(R.id.rlThemeInfo);
				holder.themeImage=(ImageView)convertView.findViewById(R.id.ivThemeImage);
				holder.designerText=(TextView)convertView.findViewById(R.id.tvDesigner);
				holder.producersText=(TextView)convertView.findViewById(R.id.tvProducers);
				holder.sizeText=(TextView)convertView.findViewById(R.id.tvSize);
				holder.versionText=(TextView)convertView.findViewById(R.id.tvVersion);
				holder.updateTimeText=(TextView)convertView.findViewById(R.id.tvUpdateTime);
				holder.ratingBar=(RatingBar)convertView.findViewById(R.id.ratingBar);
				holder.introductionText=(TextView)convertView.findViewById(R.id.tvIntroduction);
				
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			// Both branches set both visibilities because a recycled view may last have shown the
			// other kind of page.
			if(position==0){
				holder.infoLayout.setVisibility(View.VISIBLE);
				holder.themeImage.setVisibility(View.GONE);
				GetRecommendedMain.RecommendedMain result=recommendedMain.getResult();
				holder.designerText.setText(result.getDesigner());
				holder.producersText.setText(result.getProducers());
				holder.sizeText.setText(result.getSize());
				holder.versionText.setText(result.getEdition());
				holder.updateTimeText.setText(result.getUpdateTime());
				holder.ratingBar.setRating(result.getGrade());
				holder.introductionText.setText(result.getIntroduction());
			}else{
				holder.infoLayout.setVisibility(View.GONE);
				holder.themeImage.setVisibility(View.VISIBLE);
				ImageUtils.displayImage(holder.themeImage, imageUrls[position-1], ImageLoaderDefaults.getDefaultOptions());
			}
			
			return convertView;
		}
		
		class ViewHolder{
			RelativeLayout infoLayout;
			ImageView themeImage;
			TextView designerText;
			TextView producersText;
			TextView sizeText;
			TextView versionText;
			TextView updateTimeText;
			RatingBar ratingBar;
			TextView introductionText;
		}
	}
}
