package com.samsung.themestore.activity;

import android.view.View;

import com.samsung.themestore.common.PushState;
import com.samsung.themestore.util.PrefsHelper;

/**
 * Flips the shared PushState.isWlanOnly flag, redraws the icon and stores the new value under
 * "wifiImage".
 */
class WifiImageToggleListener implements View.OnClickListener {
    final ConfigActivity configActivity;

    WifiImageToggleListener(ConfigActivity configActivity) {this.configActivity = configActivity;}

    @Override
    public void onClick(View v) {
        PushState.isWlanOnly = !PushState.isWlanOnly;
        configActivity.updateWifiImage(PushState.isWlanOnly);
        // Saved after the flip, so the stored value matches what is shown.
        PrefsHelper.savePref(configActivity, "wifiImage", PushState.isWlanOnly);
    }
}
