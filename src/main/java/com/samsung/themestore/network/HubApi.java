/*
 * Thin wrapper over FinalHttp: each public method maps one store call to a path under SERVER and
 * its query or form parameters. GET is used for reads and POST for registration, comments,
 * feedback and download reports. Paged calls share the page helper, so page and size are always
 * sent together.
 */
package com.samsung.themestore.network;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * The store server's requests. Each hands the reply body (JSON) to its callback. The server's
 * address is the "themestore.server" system property, by default the stand-in server on loopback.
 * Pages are counted from 0.
 */
public class HubApi {
    /**
     * Read once, when the class loads, so setting the property later has no effect; it ends with a
     * slash so paths are appended directly.
     */
    public static final String SERVER = System.getProperty("themestore.server", "http://127.0.0.1:8090/");

    /**
     * Each HubApi instance has its own client.
     */
    private final FinalHttp http = new FinalHttp();

    /**
     * A null params value sends the request with no query string, as the list and version calls
     * do.
     */
    private void get(String path, AjaxParams params, AjaxCallBack<? super String> callback) {
        http.get(SERVER + path, params, callback);
    }

    private void post(String path, AjaxParams params, AjaxCallBack<? super String> callback) {
        http.post(SERVER + path, params, callback);
    }

    /**
     * page(2, 9) sends page=2&size=9, which is the third page because pages count from 0; callers
     * chain more parameters onto it.
     */
    private static AjaxParams page(int page, int size) {
        return new AjaxParams().put("page", page).put("size", size);
    }

    /** Registers the device; the reply carries its user id and the cover picture. */
    public void getIdAndPic(AjaxCallBack<? super String> callback, String phoneModel, String product,
            String systemVersion, int screenWidth, int screenHeight, String imei, String macAddress, String androidId) {
        // Sent as POST form fields; the screen size goes as two separate integers.
        post("register", new AjaxParams().put("model", phoneModel).put("product", product)
                .put("system", systemVersion).put("width", screenWidth).put("height", screenHeight)
                .put("imei", imei).put("mac", macAddress).put("androidId", androidId), callback);
    }

    /** The carousel's topics. */
    public void getFirstRecommendedList(AjaxCallBack<? super String> callback) {
        get("carousel", null, callback);
    }

    /** The two banners' topics. */
    public void getSecondRecommendedList(AjaxCallBack<? super String> callback) {
        get("banners", null, callback);
    }

    /** One page of recommended themes. */
    public void getThirdRecommendedList(int page, int size, AjaxCallBack<? super String> callback) {
        get("recommended", page(page, size), callback);
    }

    /** One page of a ranking: type 1 free themes, type 2 all themes, by downloads. */
    public void requestRankingList(int page, int size, int type, AjaxCallBack<? super String> callback) {
        get("ranking", page(page, size).put("type", type), callback);
    }

    /** The categories. */
    public void getClassification(AjaxCallBack<? super String> callback) {
        get("categories", null, callback);
    }

    /** One page of a category: sort 1 newest first, 2 most downloaded first. */
    public void getClassRecommendedList(int page, int size, int classId, int sort, AjaxCallBack<? super String> callback) {
        get("category", page(page, size).put("id", classId).put("sort", sort), callback);
    }

    /** One page of themes whose names contain the keyword. */
    public void search(String keyword, int page, int size, AjaxCallBack<? super String> callback) {
        get("search", page(page, size).put("word", keyword), callback);
    }

    /** One page of hot words with the search box hint. */
    public void getHotKeywords(int page, AjaxCallBack<? super String> callback) {
        get("hotwords", new AjaxParams().put("page", page), callback);
    }

    /** The themes of one topic. */
    public void getThemeList(int topicId, AjaxCallBack<? super String> callback) {
        get("topic", new AjaxParams().put("id", topicId), callback);
    }

    /**
     * Fetches one theme's full detail by its id.
     */
    public void getThemeDetail(int themeId, AjaxCallBack<? super String> callback) {
        get("theme", new AjaxParams().put("id", themeId), callback);
    }

    /** One page of a theme's comments with its rating summary. */
    public void getComments(int themeId, int page, int size, AjaxCallBack<? super String> callback) {
        get("comments", page(page, size).put("id", themeId), callback);
    }

    /** Rates a theme with 1 to 5 stars; the content may be empty for a rating alone. */
    public void submitComment(int themeId, String userId, int stars, String content, AjaxCallBack<? super String> callback) {
        // Stars and content go in one request, so a rating and a written comment are a single
        // submission.
        post("comment", new AjaxParams().put("id", themeId).put("user", userId).put("stars", stars)
                .put("content", content), callback);
    }

    /**
     * Sends the user's feedback text with their id.
     */
    public void submitFeedback(String userId, String content, AjaxCallBack<? super String> callback) {
        // POST form fields: the user id and the text.
        post("feedback", new AjaxParams().put("user", userId).put("content", content), callback);
    }

    /** Counts a download of the theme. */
    public void reportDownload(String model, String product, String userId, int themeId, AjaxCallBack<? super String> callback) {
        // The device model and product go with the user and theme ids.
        post("download", new AjaxParams().put("model", model).put("product", product).put("user", userId)
                .put("id", themeId), callback);
    }

    /** The app's latest version. */
    public void requestVersionUpdate(AjaxCallBack<? super String> callback) {
        get("version", null, callback);
    }
}
