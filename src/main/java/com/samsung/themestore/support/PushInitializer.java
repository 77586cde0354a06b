/*
 * Installs itself as the push agent's message handler when constructed. Each message then replaces
 * PushState.lastMessage and the single notification. The notification's tap and swipe-away both
 * send a broadcast to ImagePushReceiver, told apart only by action. On Android 8 and later, the
 * channel is created before posting, because a notification without a channel is not shown there.
 */
package com.samsung.themestore.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.samsung.themestore.R;
import com.samsung.themestore.common.PushState;
import com.samsung.themestore.receiver.ImagePushReceiver;
import com.umeng.message.MessageHandler;
import com.umeng.message.PushAgent;
import com.umeng.message.PushMessage;

/**
 * Registers with the push agent. Each arriving message is kept in PushState.lastMessage and shown
 * as a notification whose tap and dismissal go to ImagePushReceiver.
 */
public class PushInitializer implements MessageHandler {
    private static final String CHANNEL_ID = "push";
    // One id, so a new message replaces the shown one, as only the last message is kept.
    private static final int NOTIFICATION_ID = 1;

    /**
     * Registration happens in the constructor, so creating an instance is enough to start
     * receiving messages.
     */
    public PushInitializer(Context context) {
        PushAgent.getInstance(context).setMessageHandler(this);
    }

    @Override
    public void handleMessage(Context context, PushMessage message) {
        // Stored before the notification is built, so the receiver's broadcast can find the
        // message it refers to.
        PushState.lastMessage = message;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(message.title)
                .setContentText(message.text)
                .setAutoCancel(true)
                .setContentIntent(broadcast(context, ImagePushReceiver.OPEN_PUSH_ACTION))
                .setDeleteIntent(broadcast(context, ImagePushReceiver.DISMISSED_ACTION));
        // Channels exist only from Android 8 on. Creating one that already exists does not change
        // it, so repeating this for each message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        // Using the same id each time replaces the earlier notification instead of stacking them.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private static PendingIntent broadcast(Context context, String action) {
        Intent intent = new Intent(context, ImagePushReceiver.class).setAction(action);
        // Both intents use request code 0, but their actions differ, so they stay separate
        // PendingIntents. FLAG_UPDATE_CURRENT refreshes any extras, and FLAG_IMMUTABLE is required
        // for apps targeting Android 12 or later.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
