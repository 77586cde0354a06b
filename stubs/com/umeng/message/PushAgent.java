// Stand-in for the Umeng push SDK's agent (com.umeng.message), written for this project from its
// callers: it keeps the push switch, the device's tags and the registered handler in static state,
// and contacts nothing. deliver() hands a message to the handler the way the service would.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PushAgent {
    /** The tags set for this device. */
    public static class TagManager {
        public static final Set<String> tags = Collections.synchronizedSet(new LinkedHashSet<String>());

        /** Adds the tags and returns all tags the device now has. */
        public List<String> add(String... newTags) {
            Collections.addAll(tags, newTags);
            return new ArrayList<String>(tags);
        }
    }

    /** Whether push is switched on (enable / disable). */
    public static boolean enabled;
    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();
    private Context context;
    private MessageHandler handler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void setMessageHandler(MessageHandler handler) {
        this.handler = handler;
    }

    /**
     * Delivers a message as the service would: only while push is enabled and a handler is set,
     * on the main thread. Returns whether it was delivered.
     */
    public boolean deliver(final PushMessage message) {
        final MessageHandler target = handler;
        final Context ctx = context;
        if (!enabled || target == null) {
            return false;
        }
        Runnable run = () -> target.handleMessage(ctx, message);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            new Handler(Looper.getMainLooper()).post(run);
        }
        return true;
    }
}
