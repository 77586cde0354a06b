/*
 * When run, shows a short toast of a string resource in the given activity; BaseActivity posts it
 * to the application Handler.
 */
package com.samsung.themestore;

import android.widget.Toast;

class ShowToastByIdRunnable implements Runnable {
	final BaseActivity activity;
	private final int resId;
	
	ShowToastByIdRunnable(final BaseActivity activity, int resId) {
		this.activity = activity;
		this.resId = resId;
	}
	
	
	@Override
	public void run() {
		Toast.makeText(this.activity, this.resId, Toast.LENGTH_SHORT).show();
	}
}
