// Stand-in for the Umeng push SDK's message callback (com.umeng.message), written for this project.
package com.umeng.message;

import android.content.Context;

/** Receives each push message the agent delivers, on the main thread. */
public interface MessageHandler {
    void handleMessage(Context context, PushMessage message);
}
