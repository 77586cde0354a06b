/*
 * Splash screen. If the launch only brought an existing task forward, it finishes at once.
 * Otherwise it shows the cover layout, turns the push agent on or off from prefs, and may replace
 * the background with a stored cover bitmap. It then schedules OpenMainRunnable on the app handler
 * after 3000 ms. Last, it asks a launcher content provider whether a home-screen shortcut exists
 * and broadcasts an install request when none is found.
 */
package com.samsung.themestore.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.FirstActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.util.ImageUtils;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PrefsHelper;
import com.umeng.message.PushAgent;

@SuppressLint("NewApi")
public class CoverActivity extends BaseActivity {
	private void initPush() {
		PushAgent pushAgent = PushAgent.getInstance(getApplicationContext());
		// Same "isPush" pref that ConfigActivity toggles; the default of true leaves push on when
		// the pref has never been written.
		boolean isPush = (Boolean) PrefsHelper.loadPref(CoverActivity.this, "isPush", true);
		if (isPush) {
			pushAgent.enable(); // 打开推送
		} else {
			pushAgent.disable(); // 关闭推送
		}
		// PushTagRunnable runs on its own plain thread, so whatever it does with the agent does
		// not hold up onCreate.
		new Thread(new PushTagRunnable(this, pushAgent)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The system sets this flag when a launch brings an existing task to the front; finishing
		// here avoids a second cover screen and a second delayed open.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		setContentView(R.layout.activity_cover);
		initPush();
		int coverNumber = (Integer) PrefsHelper.loadPref(getApplicationContext(), "coverNumber", 0);
		LinearLayout llCover = (LinearLayout) findViewById(R.id.llCover);
		// coverNumber 0, the default, keeps the layout background. Any other value tries to decode
		// the "cover" file in the files directory, and a null bitmap leaves the layout background
		// in place.
		if (coverNumber != 0) {
			Bitmap bitmap = ImageUtils.decodeBitmapFile(this, ImageUtils.getFilesDirPath(this) + "/cover");
			if (bitmap != null)
				llCover.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		getAppHandler().postDelayed(new OpenMainRunnable(this), 3000);
		Logger.log("samsung launcher package:" + getLauncherPackage(this));
		if (!isShortcutInstalled()) {
			createShortcut();
		}
	}

	private void createShortcut() {
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		// Asks the launcher not to add a second icon with the same name. The setComponent call
		// below replaces the component set by setClass with getPackageName() plus
		// ".FirstActivity".
		intent.putExtra("duplicate", false);
		Intent runIntent = new Intent(Intent.ACTION_MAIN);
		runIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		runIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		runIntent.setClass(this, FirstActivity.class);
		String clazz = getPackageName() + ".FirstActivity";
		Logger.log("app class:" + clazz);
		runIntent.setComponent(new ComponentName(getPackageName(), clazz));
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, runIntent);
		sendBroadcast(intent);
	}

	/**
	 * Queries the favorites table of the launcher provider at this URI for rows whose title equals
	 * the trimmed app name; any matching row counts as installed. A null cursor, when the provider
	 * is absent or refuses the query, counts as not installed, so createShortcut runs.
	 */
	private boolean isShortcutInstalled() {
		Uri uri = Uri.parse("content://com.sec.android.app.launcher.settings/favorites?notify=true");
		String[] cols = new String[] { "title", "iconResource" };
		ContentResolver resolver = this.getContentResolver();
		String select = "title=?";
		String labelName = this.getString(R.string.app_name);
		Cursor cursor = resolver.query(uri, cols, select, new String[] { labelName.trim() }, null);
		boolean isShortCut = cursor != null && cursor.getCount() > 0;
		if (cursor != null) {
			cursor.close();
		}
		Logger.log("isInstallShortCut:" + isShortCut);
		return isShortCut;
	}

	/**
	 * Resolves the activity that handles the HOME intent and returns its package. It returns null
	 * when nothing resolves into activityInfo or when the package is "android", the system chooser
	 * shown when no default home is set. Here it is only logged.
	 */
	public static String getLauncherPackage(Context context) {
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		final PackageManager pm = context.getPackageManager();
		final ResolveInfo info = pm.resolveActivity(intent, 0);
		if (info.activityInfo != null && !info.activityInfo.packageName.equals("android")) {
			return info.activityInfo.packageName;
		}
		return null;
	}

}
