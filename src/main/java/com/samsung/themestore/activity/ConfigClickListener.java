/*
 * Opens ConfigActivity from the MyActivity it holds when the bound view is clicked; the clicked
 * view itself is not used.
 */
package com.samsung.themestore.activity;

import android.content.Intent;
import android.view.View;

class ConfigClickListener implements View.OnClickListener {
    final MyActivity myActivity;

    ConfigClickListener(MyActivity myActivity) {this.myActivity = myActivity;}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(myActivity, ConfigActivity.class);
        myActivity.startActivity(intent);
    }
}
