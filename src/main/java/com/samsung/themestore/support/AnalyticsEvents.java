/*
 * Static helpers that report user actions as custom analytics events through
 * MobclickAgent.onEvent. Each method puts its arguments into a HashMap of string attributes and
 * sends it under a fixed event id, with ids "1" to "12" each used by one method. Most methods also
 * attach the device model from Build.MODEL. logCategoryClick, logSearch, logThemePage and
 * logSubCategory do not, and logPushOpened sends no attributes at all.
 */
package com.samsung.themestore.support;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvents {
    /**
     * A null id or name still goes into the map, since HashMap accepts null values.
     */
    public static void logCarouselClick(Context context, String id, String name) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("ContentID", id);
        map.put("ContentDescription", name);
        map.put("ModelName", android.os.Build.MODEL);
        // The context goes straight to MobclickAgent along with the map. The id string is what
        // separates this event from the other eleven.
        MobclickAgent.onEvent(context, "1", map);
    }

    public static void logFirstBannerClick(Context context, String id, String name) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("ContentID", id);
        map.put("ContentDescription", name);
        map.put("ModelName", android.os.Build.MODEL);
        MobclickAgent.onEvent(context, "2", map);
    }

    public static void logSecondBannerClick(Context context, String id, String name) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("ContentID", id);
        map.put("ContentDescription", name);
        map.put("ModelName", android.os.Build.MODEL);
        MobclickAgent.onEvent(context, "3", map);
    }

    public static void logCategoryView(Context context, String categoryName) {
        Map<String, String> map = new HashMap<String, String>();
        // logSubCategory uses this same attribute key, while logCategoryClick uses a different
        // one.
        map.put("分类名称", categoryName);
        map.put("ModelName", android.os.Build.MODEL);
        MobclickAgent.onEvent(context, "4", map);
    }

    public static void logCategoryClick(Context context, String categoryName) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("分类", categoryName);
        MobclickAgent.onEvent(context, "5", map);
    }

    public static void logSearch(Context context, String searchValue) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("搜索内容", searchValue);
        MobclickAgent.onEvent(context, "6", map);
    }

    public static void logPushOpened(Context context) {
        // Uses the overload without an attribute map, so only the event id is recorded.
        MobclickAgent.onEvent(context, "7");
    }

    public static void logThemeDownload(Context context, String name) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("主题名称", name);
        map.put("ModelName", android.os.Build.MODEL);
        MobclickAgent.onEvent(context, "8", map);
    }

    /**
     * Called from DownloadService.onComplete with the finished download's theme name.
     * logThemeDownload uses the same attribute keys under id "8".
     */
    public static void logThemeDownloaded(Context context, String name) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("主题名称", name);
        map.put("ModelName", android.os.Build.MODEL);
        MobclickAgent.onEvent(context, "9", map);
    }

    public static void logThemeApply(Context context, String name) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("主题名称", name);
        map.put("ModelName", android.os.Build.MODEL);
        MobclickAgent.onEvent(context, "10", map);
    }

    public static void logThemePage(Context context, String theme, String page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("主题名称", theme);
        map.put("页面名称", page);
        MobclickAgent.onEvent(context, "11", map);
    }

    public static void logSubCategory(Context context, String category, String kind) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("分类名称", category);
        map.put("二级分类", kind);
        MobclickAgent.onEvent(context, "12", map);
    }


}
