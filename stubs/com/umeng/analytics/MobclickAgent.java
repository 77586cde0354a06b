// Stand-in for the Umeng analytics SDK (com.umeng.analytics), written for this project from its
// callers: it records what it is told in static fields a test can read, and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** One reported event: its id and its attributes (empty when sent without a map). */
    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;

        Event(String id, Map<String, String> attributes) {
            this.id = id;
            this.attributes = Collections.unmodifiableMap(new HashMap<String, String>(attributes));
        }

        @Override
        public String toString() {
            return id + attributes;
        }
    }

    public static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
    /** Page names in the order onPageStart / onPageEnd were called. */
    public static final List<String> pageStarts = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> pageEnds = Collections.synchronizedList(new ArrayList<String>());
    /** Class names of the contexts passed to onResume / onPause (the session's start and end). */
    public static final List<String> resumed = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> paused = Collections.synchronizedList(new ArrayList<String>());
    public static boolean debugMode;
    /** How many times the online parameters were asked for (there is no server to answer). */
    public static int onlineConfigRequests;

    public static void onEvent(Context context, String id) {
        events.add(new Event(id, Collections.<String, String>emptyMap()));
    }

    public static void onEvent(Context context, String id, Map<String, String> attributes) {
        events.add(new Event(id, attributes));
    }

    public static void onPageStart(String page) {
        pageStarts.add(page);
    }

    public static void onPageEnd(String page) {
        pageEnds.add(page);
    }

    public static void onResume(Context context) {
        resumed.add(context.getClass().getName());
    }

    public static void onPause(Context context) {
        paused.add(context.getClass().getName());
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void updateOnlineConfig(Context context) {
        onlineConfigRequests++;
    }
}
