/*
 * Shows short toasts, including a network-error message taken from resources, and a throttled
 * variant that keeps one static timestamp shared by every caller of showThrottledToast.
 */
package com.samsung.themestore.util;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import com.samsung.themestore.R;

public class ToastHelper {
  private static final long THROTTLE_MS = 2000;
  /** Uptime of the last throttled toast shown; starts far enough back that the first one shows. */
  private static long lastThrottledTime = -THROTTLE_MS;

  public static void showToast(Context context, String text) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
  }

  public static void showNetworkErrorToast(Context context) {
    showToast(context, context.getString(R.string.network_error));
  }

  /**
   * Drops the toast when the previous throttled one was shown less than 2 s ago.
   */
  public static void showThrottledToast(Context context, String text) {
    long now = SystemClock.uptimeMillis();
    // Example: after a toast at 10000 ms, a call at 11500 is dropped because 1500 < 2000, and a
    // call at 12000 shows and moves the timestamp.
    if (now - lastThrottledTime >= THROTTLE_MS) {
      lastThrottledTime = now;
      showToast(context, text);
    }
  }
}
