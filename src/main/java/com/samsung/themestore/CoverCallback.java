/*
 * Handles the server's reply to the device report that MyApplication sends. The JSON is parsed,
 * and on success the user ID and name go into the User singleton and the user ID into preferences.
 * The cover picture is downloaded only when the server's cover number differs from the one saved
 * in preferences. CoverDownloadListener saves the new number only after the download succeeds.
 * Failures are only logged.
 */
package com.samsung.themestore;

import com.samsung.themestore.models.GetIDAndPic;
import com.samsung.themestore.models.User;
import com.samsung.themestore.util.ImageUtils;
import com.samsung.themestore.util.JsonUtil;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PackageChecks;
import com.samsung.themestore.util.PrefsHelper;

import net.tsz.afinal.http.AjaxCallBack;

class CoverCallback extends AjaxCallBack<String> {
    final MyApplication app;

    CoverCallback(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onSuccess(String response) {
        this.onPicInfoReceived(response);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        Logger.log("getPicCallback:onFailure code:" + errorNo + "  msg:" + strMsg);
    }

    @Override
    public void onStart() {
        Logger.log("getPicCallback:onStart");
    }

    public void onPicInfoReceived(String response) {
        Logger.log("getPicCallback:" + response);
        GetIDAndPic info = JsonUtil.fromJson(response, GetIDAndPic.class);

        if (PackageChecks.isSuccessful(info)) {
            User.getSingleton().setUserID(info.getResult().getUserID());
            User.getSingleton().setIsSuccess(true);
            User.getSingleton().setNickName(info.getResult().getUserName());

            String pic = info.getResult().getPicURL();

            int newCoverNumber = info.getResult().getCoverNum();

            PrefsHelper.savePref(this.app.getApplicationContext(), "userId", info.getResult().getUserID());
			
            // Defaults to 0 before any cover has been saved. Example: saved 2 and the server sends
            // 3, so the file is fetched; once that succeeds 3 is saved, and the next reply with 3
            // skips the download.
            int oldCoverNumber = (Integer) PrefsHelper.loadPref(this.app.getApplicationContext(), "coverNumber", 0);

            if (oldCoverNumber != newCoverNumber) {
                ImageUtils.fetchFile(pic, "cover", this.app.getApplicationContext(), this.app.handler, new CoverDownloadListener(this, newCoverNumber));
            }
        }
    }

}
