/*
 * Lists the user's themes through MyThemeAdapter, backed by the download service's binder. A
 * settings icon in the title bar opens ConfigClickListener. On return to this screen, onRestart
 * refreshes install states and drops pending downloads. The push registration id is logged.
 */
package com.samsung.themestore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.adapter.MyThemeAdapter;
import com.samsung.themestore.download.DownloadService;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.view.GeneralTitleBarLayout;
import com.umeng.message.UmengRegistrar;

public class MyActivity extends BaseActivity {
	private GeneralTitleBarLayout titleBar;
	private ListView listView;
	private MyThemeAdapter downloadAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);
		titleBar = (GeneralTitleBarLayout) findViewById(R.id.titleBar);
		titleBar.setTitle(R.string.title_my_theme);
		titleBar.setRightButton(R.drawable.icon_setting, settingsClickListener);
		listView = (ListView) findViewById(R.id.lvMy);
		loadDownloads();
		Logger.log("token:" + UmengRegistrar.getRegistrationId(this));
	}

	private final View.OnClickListener settingsClickListener = new ConfigClickListener(this);

	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.log("MyActivity onRestart");
		// The adapter stays null when the download service was not running during onCreate. The
		// list is then empty, this block is skipped, and loading is not retried.
		if (downloadAdapter != null) {
			downloadAdapter.updateInstallState();
			downloadAdapter.removePendingDownload();
		}
	}

	private void loadDownloads() {
		if (DownloadService.instance != null) {
			DownloadService.DownloadBinder binder = DownloadService.instance.getBinder();
			downloadAdapter = new MyThemeAdapter(this, binder);
			listView.setAdapter(downloadAdapter);
		}
	}
}
