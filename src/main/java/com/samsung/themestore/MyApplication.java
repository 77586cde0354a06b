/*
 * Sets up process-wide services when the app starts: analytics settings, push setup, the shared
 * HubApi client, image loader defaults and the download service. It then sends the device's model,
 * OS release, screen size and identifiers to the server, and CoverCallback handles the reply. It
 * also records the Wi-Fi and Wi-Fi-only settings in PushState.
 */
package com.samsung.themestore;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import com.samsung.themestore.common.PushState;
import com.samsung.themestore.download.DownloadService;
import com.samsung.themestore.network.HubApi;
import com.samsung.themestore.support.ImageLoaderDefaults;
import com.samsung.themestore.support.PushInitializer;
import com.samsung.themestore.util.DeviceIdUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PrefsHelper;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.http.AjaxCallBack;

public class MyApplication extends Application{
	/**
	 * Created while the Application is constructed on the main thread, so runnables posted here,
	 * such as BaseActivity's toasts, run on the main thread.
	 */
	Handler handler = new Handler();
	
	/**
	 * Holds this Application; CoverCallback reaches its context and handler through it.
	 */
	private final AjaxCallBack<String> coverCallback = new CoverCallback(this);
	
	@Override
    public void onCreate() {
        super.onCreate();
        Logger.log("MyApplication onCreate");
        
      //友盟统计
        MobclickAgent.updateOnlineConfig(this);//在线参数配置
        MobclickAgent.setDebugMode(DebugConfig.DEBUG);//友盟调试模式
        
        new PushInitializer(this.getApplicationContext());
    	
        apiClient = new HubApi();
        ImageLoaderDefaults.init(getApplicationContext());
        
        Intent downloadService = new Intent(this, DownloadService.class);
        this.startService(downloadService);
        
        // Must come after the HubApi assignment above, since reportDeviceInfo sends through
        // apiClient.
        this.reportDeviceInfo();
        
        // Read once at startup; later network or setting changes are not picked up here.
        PushState.isOnWifi = Logger.isWifiConnected(this.getApplicationContext());
        PushState.isWlanOnly = (Boolean) PrefsHelper.loadPref(this.getApplicationContext(), "wifiImage", false);
 	}
	
	private void reportDeviceInfo() {
		// fetch userId from remote
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay(); 
		String phoneModel = Build.MODEL;
		String product = Build.PRODUCT;
		String systemVersion = Build.VERSION.RELEASE;
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		
		String imei = DeviceIdUtil.getImei(this);
		String macAddress = DeviceIdUtil.getMacAddress(this);
		String androidId = DeviceIdUtil.getAndroidId(this);
		
		apiClient.getIdAndPic(coverCallback, phoneModel, product, systemVersion, screenWidth, screenHeight, imei, macAddress, androidId);
	}
	
	public Handler getHandler() {
		return this.handler;
	}
	
	private HubApi apiClient;	
	public HubApi getApiClient() {
		return apiClient;
	}
	
	public void stopDownloadService() {
		Intent downloadService = new Intent(this, DownloadService.class);
		this.stopService(downloadService);
	}
	
}
