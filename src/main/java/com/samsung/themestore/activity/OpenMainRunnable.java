/*
 * Runnable that starts MainActivity and finishes CoverActivity, so the cover screen is not left on
 * the back stack.
 */
package com.samsung.themestore.activity;

import android.content.Intent;

class OpenMainRunnable implements Runnable {
    final CoverActivity coverActivity;

    OpenMainRunnable(CoverActivity coverActivity) {this.coverActivity = coverActivity;}

    @Override
    public void run() {
        Intent intent = new Intent(coverActivity, MainActivity.class);
        coverActivity.startActivity(intent);
        coverActivity.finish();
    }
}
