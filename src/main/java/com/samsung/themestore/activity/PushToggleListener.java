/*
 * Toggles push notifications from the settings screen. It flips ConfigActivity's pushEnabled flag,
 * redraws its icon, enables or disables the push agent to match, and stores the new value under
 * isPush.
 */
package com.samsung.themestore.activity;

import android.view.View;

import com.samsung.themestore.util.PrefsHelper;
import com.umeng.message.PushAgent;

class PushToggleListener implements View.OnClickListener {
    final ConfigActivity configActivity;

    PushToggleListener(ConfigActivity configActivity) {this.configActivity = configActivity;}

    @Override
    public void onClick(View v) {
        // The flag flips first, so the icon, the agent and the saved preference all see the new
        // value.
        configActivity.pushEnabled = !configActivity.pushEnabled;
        configActivity.updatePushImage(configActivity.pushEnabled);

        PushAgent pushAgent = PushAgent.getInstance(configActivity);
        if (configActivity.pushEnabled) {
            pushAgent.enable();
        } else {
            pushAgent.disable();
        }
        PrefsHelper.savePref(configActivity, "isPush", configActivity.pushEnabled);
    }
}
