/*
 * Reacts to two broadcast actions about the push message held in PushState.lastMessage; any other
 * action is only logged. A dismissal passes that message to k.a(context).c, while an open records
 * an analytics event, passes it to k.a(context).b and starts CoverActivity.
 */
package com.samsung.themestore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.themestore.activity.CoverActivity;
import com.samsung.themestore.common.PushState;
import com.samsung.themestore.support.AnalyticsEvents;
import com.samsung.themestore.util.Logger;
import com.umeng.message.k;

public class ImagePushReceiver extends BroadcastReceiver {

    public static final String OPEN_PUSH_ACTION = "com.samsung.open.push";
    public static final String DISMISSED_ACTION = "com.samsung.dismessed";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("receiver:" + intent.getAction());
        String action = intent.getAction();

        if (action.equals(DISMISSED_ACTION)) {
            k.a(context).c(PushState.lastMessage);
        } else if (action.equals(OPEN_PUSH_ACTION)) {
            AnalyticsEvents.logPushOpened(context);

            k.a(context).b(PushState.lastMessage);
            Intent coverIntent = new Intent(context, CoverActivity.class);
            // Android refuses to start an activity from a non-Activity context, such as a
            // receiver's, unless FLAG_ACTIVITY_NEW_TASK is set.
            coverIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(coverIntent);
        }
    }
}
