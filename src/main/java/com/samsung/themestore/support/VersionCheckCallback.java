/*
 * Handles the HTTP reply to a version check, writing the outcome back into the VersionChecker's
 * package-private status, latestVersion and listener fields. A progress dialog is shown when the
 * request starts and dismissed on both success and failure. A response that PackageChecks rejects
 * and a transport failure both end as unknow, with a throttled toast.
 */
package com.samsung.themestore.support;

import android.app.Activity;

import com.samsung.themestore.models.VersionUpdate;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PackageChecks;
import com.samsung.themestore.util.ToastHelper;
import com.samsung.themestore.view.ProgressDialogHelper;

import net.tsz.afinal.http.AjaxCallBack;

class VersionCheckCallback extends AjaxCallBack<String> {
    private final VersionChecker versionChecker;
    VersionCheckCallback(VersionChecker versionChecker) {
        super();
        this.versionChecker = versionChecker;
    }

    @Override
    public void onStart() {
        // The checker's context must be an Activity, or this cast throws.
        ProgressDialogHelper.getInstance().show((Activity) (versionChecker.context), "检查版本...");
    }

    @Override
    public void onSuccess(String response) {
        handleVersionResponse(response);
    }

    public void handleVersionResponse(String res) {
        Logger.log("versionHandlerCallback:"+res);
        ProgressDialogHelper.getInstance().dismiss();
        VersionUpdate update = JsonUtil.fromJson(res, VersionUpdate.class);
        if (PackageChecks.isSuccessful(update)) {
            // Compares the installed version code with the number parsed from getNetwork(). For
            // example, installed 12 against "13" is an update, while against "12" the status
            // becomes willNew.
            if (Logger.getVersionCode(versionChecker.context) < Integer.valueOf(update.getResult().getNetwork())) {
                versionChecker.status = VersionChecker.UpdateStatus.update;
                versionChecker.latestVersion = update.getResult();
                // The listener is called only when a newer version exists, and only after
                // latestVersion has been stored.
                versionChecker.listener.onUpdateAvailable();
            }else{
                versionChecker.status = VersionChecker.UpdateStatus.willNew;
            }
        } else {
            versionChecker.status = VersionChecker.UpdateStatus.unknow;
            ToastHelper.showThrottledToast(versionChecker.context, "检查版本失败，请检查网络");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        ProgressDialogHelper.getInstance().dismiss();
        Logger.log("versionHandlerCallback:onFailure");
        versionChecker.status = VersionChecker.UpdateStatus.unknow;
        ToastHelper.showThrottledToast(versionChecker.context, "检查版本失败，请检查网络");
    }
}
