// Stand-in for a short-named class of the Umeng push SDK (com.umeng.message.k), written for this
// project; it keeps the name the app calls it by.
package com.umeng.message;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Records what became of a shown push message: b(msg) opened, c(msg) dismissed. */
public class k {
    public static final List<PushMessage> opened = Collections.synchronizedList(new ArrayList<PushMessage>());
    public static final List<PushMessage> dismissed = Collections.synchronizedList(new ArrayList<PushMessage>());
    private static final k INSTANCE = new k();

    public static k a(Context context) {
        return INSTANCE;
    }

    public void b(PushMessage message) {
        opened.add(message);
    }

    public void c(PushMessage message) {
        dismissed.add(message);
    }
}
