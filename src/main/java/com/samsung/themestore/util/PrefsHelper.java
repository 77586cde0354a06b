/*
 * Stores and reads single values in one private SharedPreferences file. The runtime class of the
 * value decides which typed setter or getter is used. The KEY_ constants are the key names meant
 * for it.
 */
package com.samsung.themestore.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
  public final static String KEY_COVER_NUMBER = "coverNumber";
  public final static String KEY_USER_ID = "userId";
  public final static String KEY_WIFI_IMAGE = "wifiImage";
  public final static String KEY_IS_PUSH = "isPush";
  public final static String KEY_IS_FIRST = "isFirst";
  public final static String KEY_MY_DOWNLOAD = "myDownload";
  public final static String KEY_MY_CLASSIFY = "myClassify";
  public final static String KEY_DOWNLOAD_END = "downloadEnd";
  public final static String KEY_DOWNLOADING = "downloading";
  private final static String PREFS_NAME = "samsungSetting";

  public static void savePref(Context context, String key, Object value) {
    SharedPreferences setting = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = setting.edit();
    // Only String, Integer, Boolean, Float and Long values are written; any other value, including
    // null, writes nothing but still commits.
    if (value instanceof String) {
      editor.putString(key, (String) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, (Integer) value);
    } else if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value instanceof Float) {
      editor.putFloat(key, (Float) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (Long) value);
    }
    // commit writes synchronously and blocks the caller; its result is only logged, so the caller
    // is never told about a failed write.
    boolean ok = editor.commit();
    Logger.log("save success:" + ok);
  }

  public static Object loadPref(Context context, String key, Object value) {
    SharedPreferences setting = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    // The default value decides both the getter and the returned type; for example, loadPref(ctx,
    // KEY_IS_PUSH, true) returns a Boolean. A null or unsupported default is returned unchanged
    // without reading anything.
    if (value instanceof String) {
      value = setting.getString(key, (String) value);
    } else if (value instanceof Integer) {
      value = setting.getInt(key, (Integer) value);
    } else if (value instanceof Boolean) {
      value = setting.getBoolean(key, (Boolean) value);
    } else if (value instanceof Float) {
      value = setting.getFloat(key, (Float) value);
    } else if (value instanceof Long) {
      value = setting.getLong(key, (Long) value);
    }
    return value;
  }

}
