/*
 * First-run agreement screen. When the "isFirst" pref is true, the default, it shows the terms
 * from an asset page in a WebView with an agree checkbox and enter and cancel buttons. Otherwise
 * it goes straight to CoverActivity. The three listeners are built with this activity and can
 * reach the package-private enterButton and agreeBox.
 */
package com.samsung.themestore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.util.PrefsHelper;
import com.samsung.themestore.view.GeneralTitleBarNoRightLayout;

public class ProtocolActivity extends BaseActivity {
	Button enterButton;
	CheckBox agreeBox;
	/**
	 * Field initializers run when the object is constructed, so this and the listeners declared
	 * below exist before onCreate attaches them.
	 */
	private final CompoundButton.OnCheckedChangeListener checkedListener = new ProtocolCheckedListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean isFirst = (Boolean) PrefsHelper.loadPref(this, "isFirst", true);
		if (isFirst) {
			setContentView(R.layout.activity_protocol);
			GeneralTitleBarNoRightLayout titleBar = (GeneralTitleBarNoRightLayout) findViewById(R.id.titleBar);
			agreeBox = (CheckBox) findViewById(R.id.checkBox);
			WebView webView = (WebView) findViewById(R.id.webView);
			enterButton = (Button) findViewById(R.id.btnEnter);
			Button cancelButton = (Button) findViewById(R.id.btnCancel);
			enterButton.setOnClickListener(enterClickListener);
			cancelButton.setOnClickListener(cancelClickListener);
			agreeBox.setOnCheckedChangeListener(checkedListener);
			webView.loadUrl("file:///android_asset/web/yemian/2.html ");
			// Hides the back button on the title bar.
			titleBar.setShowBack(false);
			titleBar.setTitle(R.string.title_protocol);
		} else {
			exitToCover();
		}
	}

	/**
	 * finish() only marks this activity to close and does not stop this method, so startActivity
	 * still runs. Because this activity is finishing, pressing back from the cover does not return
	 * here.
	 */
	final void exitToCover() {
		finish();
		Intent intent = new Intent(this, CoverActivity.class);
		startActivity(intent);
	}

	private final View.OnClickListener enterClickListener = new ProtocolSubmitListener(this);

	private final View.OnClickListener cancelClickListener = new ProtocolCancelListener(this);
	
}
