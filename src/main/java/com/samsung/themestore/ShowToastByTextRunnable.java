/*
 * When run, shows a short toast of the given text in the activity; BaseActivity posts it to the
 * application Handler.
 */
package com.samsung.themestore;

import android.widget.Toast;

class ShowToastByTextRunnable implements Runnable {
	final BaseActivity activity;
	private final String text;
	
	ShowToastByTextRunnable(final BaseActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public void run() {
		Toast.makeText(this.activity, this.text, Toast.LENGTH_SHORT).show();
	}
}
