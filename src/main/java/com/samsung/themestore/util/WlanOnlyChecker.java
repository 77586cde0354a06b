package com.samsung.themestore.util;

import android.content.Context;

import com.samsung.themestore.common.PushState;

public class WlanOnlyChecker {
  /**
   * Returns false and shows a notice with only a confirm button, only when isWlanOnly is set and
   * isOnWifi is not.
   */
  public static boolean canDownloadNow(Context context) {
    boolean canDownload;
    if (PushState.isWlanOnly && !PushState.isOnWifi) {
      DialogHelper.showDialog(context, "您目前设置为仅限WLAN环境下载", "确定", null, null, null);
      canDownload = false;
    } else {
      canDownload = true;
    }
    return canDownload;
  }
}
