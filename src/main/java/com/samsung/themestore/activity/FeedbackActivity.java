/*
 * Feedback form. The submit button sends the typed text and the current user's id through the API
 * client to FeedbackCallback, or shows a toast when the text is empty.
 */
package com.samsung.themestore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.models.User;
import com.samsung.themestore.view.GeneralTitleBarNoRightLayout;

import net.tsz.afinal.http.AjaxCallBack;

public class FeedbackActivity extends BaseActivity {
	private EditText feedbackInput;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		feedbackInput = (EditText) findViewById(R.id.etFeedback);
		GeneralTitleBarNoRightLayout titleBar = (GeneralTitleBarNoRightLayout) findViewById(R.id.titleBar);
		titleBar.setTitle(R.string.title_feedback);
	}

	public void btnSubmitClicked(View view) {
		String content = feedbackInput.getText().toString();
		// isEmpty is true only for null or "", so text made only of spaces is still sent.
		if(TextUtils.isEmpty(content))
		{
			showToastById(R.string.feedback_cant_null);
		}else
		{
			getApiClient().submitFeedback(User.getSingleton().getUserID(), content,
					submitCallback);
		}
	}
	
	/**
	 * Built when the activity object is constructed and given this activity, before onCreate runs.
	 */
	private final AjaxCallBack<String> submitCallback = new FeedbackCallback(this);
}
