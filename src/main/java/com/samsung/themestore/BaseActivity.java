/*
 * Base for the app's activities. It reports each page start and end to MobclickAgent on resume and
 * pause, keeps at most one progress dialog, and reaches MyApplication for its shared HubApi and
 * Handler. Toasts are posted as runnables to the application Handler, so any thread can ask for
 * one.
 */
package com.samsung.themestore;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.samsung.themestore.network.HubApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.i;

public class BaseActivity extends FragmentActivity {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i.a(this).j();
    }

    @Override
    protected void onDestroy() {
        // dismissProgress does nothing once the activity is finishing, so the dialog is dismissed
        // here directly before the window goes away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public MyApplication getMyApplication() {
        // The manifest's application class must be MyApplication; any other Application makes this
        // cast throw ClassCastException.
        return (MyApplication) getApplication();
    }

    public HubApi getApiClient() {
        return ((MyApplication) getApplication()).getApiClient();
    }

    public Handler getAppHandler() {
        return ((MyApplication) getApplication()).getHandler();
    }

    public void showProgress(String message) {
        if (!isFinishing()) {
            // Clears any dialog still showing, so a second call does not stack a new dialog over
            // the old one.
            dismissProgress();
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(false);
            // The back key cancels the dialog, but touches outside it do not.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public void showToastById(int stringId) {
        // The runnable keeps a reference to this activity until the Handler runs it.
        this.getAppHandler().post(new ShowToastByIdRunnable(this, stringId));
    }

    public void showToastByText(String text) {
        this.getAppHandler().post(new ShowToastByTextRunnable(this, text));
    }

    /**
     * All given actions go into one IntentFilter; with no actions the filter matches nothing. The
     * caller owns the registration and must call unregisterReceiver later.
     */
    public void registerActions(BroadcastReceiver receiver, String... actions) {
        IntentFilter intentFilter = new IntentFilter();

        for (String action : actions) {
            intentFilter.addAction(action);
        }

        registerReceiver(receiver, intentFilter);
    }
}
