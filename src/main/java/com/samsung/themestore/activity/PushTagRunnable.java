/*
 * Runnable that adds the device model name as a tag on the push agent and logs the reply.
 */
package com.samsung.themestore.activity;

import android.os.Build;

import com.samsung.themestore.util.Logger;
import com.umeng.message.PushAgent;

class PushTagRunnable implements Runnable {
    final CoverActivity coverActivity;
    private final PushAgent pushAgent;

    PushTagRunnable(CoverActivity coverActivity, PushAgent pushAgent) {
        this.coverActivity = coverActivity;
        this.pushAgent = pushAgent;
    }

    @Override
    public void run() {
        // Any exception is caught and logged, so a tagging failure does not escape the thread
        // running this task.
        try {
            Logger.debug("push set tag:" + pushAgent.getTagManager().add(Build.MODEL).toString());
        } catch (Exception e) {
            Logger.debug("push set tag error:" + e.toString());
            e.printStackTrace();
        }
    }
}
