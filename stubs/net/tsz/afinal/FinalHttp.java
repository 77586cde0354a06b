// Stand-in for the afinal library's HTTP client, written for this project.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends requests on a background thread and reports the reply body to the callback on the main
 * thread. A null callback is allowed: the request is sent and the reply dropped.
 */
public class FinalHttp {
    public void get(String url, AjaxParams params, AjaxCallBack<? super String> callBack) {
        send(params == null ? url : url + "?" + params, null, callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack<? super String> callBack) {
        send(url, params == null ? "" : params.toString(), callBack);
    }

    private void send(final String url, final String form, final AjaxCallBack<? super String> callBack) {
        if (callBack != null) callBack.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                String body = null;
                Throwable error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    if (form != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(form.getBytes("UTF-8"));
                        out.close();
                    }
                    status = conn.getResponseCode();
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    body = in == null ? conn.getResponseMessage() : read(in);
                    if (status >= 300) error = new IOException("HTTP " + status + " " + conn.getResponseMessage());
                    conn.disconnect();
                } catch (IOException e) {
                    error = e;
                    body = e.toString();
                }
                if (callBack != null) deliver(callBack, error, status, body);
            }
        }, "FinalHttp").start();
    }

    private static void deliver(final AjaxCallBack<? super String> callBack, final Throwable error,
            final int status, final String body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) callBack.onSuccess(body);
                else callBack.onFailure(error, status, body);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }
}
