/*
 * Builds the About screen by wrapping the about_content string in a styled div, rendering it
 * through Html.fromHtml into a TextView, and showing this app's installed versionName below it.
 */
package com.samsung.themestore.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.view.GeneralTitleBarNoRightLayout;

public class AboutActivity extends BaseActivity {
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		GeneralTitleBarNoRightLayout titleBar = (GeneralTitleBarNoRightLayout) findViewById(R.id.titleBar);
		TextView content = (TextView) findViewById(R.id.tvContent);
		titleBar.setTitle(R.string.title_about);
		String html = "<div style=\"font-size:12px;width:300px;" + "text-align:justify; text-justify:inter-ideograph\">"
				+ getString(R.string.about_content) + "</div>";
		content.setText(Html.fromHtml(html));
		// version
		TextView version = (TextView) findViewById(R.id.tvAppVersion);
		PackageManager packageManager = getPackageManager();
		PackageInfo pkg = null;
		try {
			// Looks up this app's own package, since versionName is read from the installed
			// package info. If the lookup throws, the stack trace is printed and the version
			// TextView keeps whatever text the layout gave it.
			pkg = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
			version.setText(pkg.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
