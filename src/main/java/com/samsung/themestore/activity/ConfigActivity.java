/*
 * Settings screen with two toggles, Wi-Fi-only and push, plus rows for feedback, about and a
 * version check. loadSettings reads the stored prefs and paints the checkbox images. Each row gets
 * its own click listener class built with this activity, which reaches the package-private fields.
 * A VersionChecker created in onCreate reports to a ConfigUpdateListener. showUpdateDialog reads
 * the checker's latest version and asks the user to confirm through ApkDownloadDialogListener.
 */
package com.samsung.themestore.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.common.PushState;
import com.samsung.themestore.models.VersionUpdate;
import com.samsung.themestore.support.VersionChecker;
import com.samsung.themestore.util.DialogHelper;
import com.samsung.themestore.util.PrefsHelper;
import com.samsung.themestore.view.GeneralTitleBarNoRightLayout;

public class ConfigActivity extends BaseActivity {
	private ImageView imgWifi;
	private ImageView imgPush;
	/**
	 * Starts true to match the "isPush" pref default, until loadSettings overwrites it.
	 */
	boolean pushEnabled = true;
	boolean showDialogAfterCheck = false;
	private RelativeLayout layoutWifi;
	private RelativeLayout layoutPush;
	private RelativeLayout layoutFeedback;
	private RelativeLayout layoutAbout;
	private RelativeLayout layoutUpdateVersion;
	VersionChecker updateChecker;
	TextView newText;

	private void loadSettings() {
		// The "wifiImage" pref (default false) goes into the static PushState.isWlanOnly, so its
		// value outlives this activity; pushEnabled stays on this instance.
		PushState.isWlanOnly = (Boolean) PrefsHelper.loadPref(this, "wifiImage", false);
		// The (Boolean) casts assume loadPref returns the same type as the default passed.
		// CoverActivity reads the same "isPush" pref to turn the push agent on or off.
		pushEnabled = (Boolean) PrefsHelper.loadPref(this, "isPush", true);
		updateWifiImage(PushState.isWlanOnly);
		updatePushImage(pushEnabled);
	}

	private void initUpdateChecker() {
		updateChecker = new VersionChecker(ConfigActivity.this, new ConfigUpdateListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_config);
		GeneralTitleBarNoRightLayout titleBar = (GeneralTitleBarNoRightLayout) findViewById(R.id.titleBar);
		titleBar.setTitle(R.string.title_config);
		imgWifi = (ImageView) findViewById(R.id.imgWifi);
		imgPush = (ImageView) findViewById(R.id.imgPush);
		layoutWifi = (RelativeLayout) findViewById(R.id.layoutWifi);
		layoutPush = (RelativeLayout) findViewById(R.id.layoutPush);
		layoutFeedback = (RelativeLayout) findViewById(R.id.layoutFeedback);
		layoutAbout = (RelativeLayout) findViewById(R.id.layoutAbout);
		layoutUpdateVersion = (RelativeLayout) findViewById(R.id.layoutUpdateVersion);
		newText = (TextView) findViewById(R.id.tvNewText);
		// Must follow the findViewById calls because it sets images on imgWifi and imgPush. The
		// checker is created before the listeners are attached, so updateChecker is set before any
		// row click can happen.
		loadSettings();
		initUpdateChecker();
		layoutWifi.setOnClickListener(new WifiImageToggleListener(this));
		layoutPush.setOnClickListener(new PushToggleListener(this));
		layoutFeedback.setOnClickListener(new FeedbackClickListener(this));
		layoutAbout.setOnClickListener(new AboutClickListener(this));
		layoutUpdateVersion.setOnClickListener(new VersionUpdateClickListener(this));
	}

	/**
	 * Uses the checker's latest version right away, so call it only when getLatestVersion returns
	 * non-null. The cancel button gets a null listener.
	 */
	final void showUpdateDialog()
	{
		VersionUpdate.AndroidVersion version = updateChecker.getLatestVersion();
		DialogHelper.showDialog(ConfigActivity.this, version.getUpdateContent(), getString(R.string.enter), getString(R.string.cancel),
				new ApkDownloadDialogListener(this, version), null);
	}
	
	/**
	 * Shows checkbox_on for true and checkbox_off for false. Only the image changes here; no pref
	 * is written.
	 */
	void updatePushImage(boolean isEnable) {
		if (isEnable) {
			imgPush.setImageResource(R.drawable.checkbox_on);
		} else {
			imgPush.setImageResource(R.drawable.checkbox_off);
		}
	}

	void updateWifiImage(boolean isEnable) {
		if (isEnable) {
			imgWifi.setImageResource(R.drawable.checkbox_on);
		} else {
			imgWifi.setImageResource(R.drawable.checkbox_off);
		}
	}
}
