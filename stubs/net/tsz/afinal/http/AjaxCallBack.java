// Stand-in for the afinal library's request callback, written for this project.
package net.tsz.afinal.http;

/** Hears one request: onStart first, then onSuccess with the reply or onFailure, on the main thread. */
public abstract class AjaxCallBack<T> {
    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    /** errorNo is the HTTP status, or 0 when no reply came. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
