// Stand-in for a short-named class of the Umeng push SDK (com.umeng.message.i), written for this
// project; it keeps the name the app calls it by.
package com.umeng.message;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Counts app starts for push statistics: a(context).j() notes one start of that context. */
public class i {
    /** Class names of the contexts whose start was noted, in order. */
    public static final List<String> starts = Collections.synchronizedList(new ArrayList<String>());
    private final Context context;

    private i(Context context) {
        this.context = context;
    }

    public static i a(Context context) {
        return new i(context);
    }

    public void j() {
        starts.add(context.getClass().getName());
    }
}
