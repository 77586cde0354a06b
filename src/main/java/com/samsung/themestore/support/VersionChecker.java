/*
 * Starts a version check as soon as it is constructed and exposes the result through getStatus and
 * getLatestVersion. Until VersionCheckCallback fills them in, status stays unknow and
 * latestVersion stays null.
 */
package com.samsung.themestore.support;

import android.content.Context;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.models.VersionUpdate;

import net.tsz.afinal.http.AjaxCallBack;

public class VersionChecker {
    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor calls checkVersion.
     */
    private final AjaxCallBack<String> callback = new VersionCheckCallback(this);
    Context context;

    VersionCheckListener listener;

    public interface VersionCheckListener {
        public void onUpdateAvailable();
    }

    public enum UpdateStatus {
        unknow, update, willNew
    }

    UpdateStatus status = UpdateStatus.unknow;

    public VersionChecker(Context context, VersionCheckListener listener) {
        this.context = context;
        this.listener = listener;
        this.checkVersion();
    }

    public UpdateStatus getStatus() {
        return status;
    }

    VersionUpdate.AndroidVersion latestVersion;

    public VersionUpdate.AndroidVersion getLatestVersion() {
        return latestVersion;
    }

    /**
     * The context must be a BaseActivity. Its API client sends the request and reports back to the
     * callback field above.
     */
    public void checkVersion() {
        ((BaseActivity) context).getApiClient().requestVersionUpdate(callback);
    }

}
