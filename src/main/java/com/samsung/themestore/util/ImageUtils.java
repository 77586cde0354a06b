/*
 * Fetches files from URLs into the app's internal files directory, decodes bitmaps, and shows
 * images through Universal Image Loader. fetchCachedFile and fetchFile each start a new thread
 * with a task that writes the file through downloadToFile. That task then posts a notifier to the
 * caller's Handler, and the notifier reports the outcome through FileCallback.
 */
package com.samsung.themestore.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageUtils {
  public static String getFilesDirPath(Context context) {
    // Goes through the application context, so the directory is the same whichever Activity or
    // Service is passed in.
    return context.getApplicationContext().getFilesDir().getAbsolutePath();
  }

  public static void fetchCachedFile(String url, String filename, Context context, Handler handler,
      FileCallback callback) {
    // An empty or null URL returns at once, and the callback is never called.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    String path = getFilesDirPath(context);
    // Reuses an existing file of that name and downloads only when it is absent; see
    // FileDownloadTask.
    new Thread(new FileDownloadTask(path, filename, url, handler, context, callback)).start();
  }

  public static void fetchFile(String url, String filename, Context context, Handler handler,
      FileCallback callback) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    String path = getFilesDirPath(context);
    // Always downloads, overwriting any file of the same name; see UrlDownloadTask.
    new Thread(new UrlDownloadTask(path, filename, url, handler, callback)).start();
  }



  /**
   * Copies the URL's response body to path in 1 KB chunks on the calling thread. It returns true
   * only when the whole stream was written and both streams closed; any exception is logged and
   * gives false.
   */
  static boolean downloadToFile(String urlStr, String path) {
    boolean success = false;
    InputStream inputStream = null;
    OutputStream out = null;
    try {

      URL url = new URL(urlStr);
      URLConnection conn = url.openConnection();
      conn.connect();
      inputStream = conn.getInputStream();
      if (inputStream == null) {
        throw new RuntimeException("stream is null");
      }
      out = new FileOutputStream(path);
      byte[] buffer = new byte[1024];
      while (true) {
        int count = inputStream.read(buffer);
        if (count == -1) {
          break;
        }
        out.write(buffer, 0, count);
      }
      inputStream.close();
      out.close();
      success = true;
    } catch (Exception e) {
      Logger.log("error--" + e);
    } finally {
      // The closes here release the streams when an exception skipped the closes above; closing a
      // second time does no harm.
      closeQuietly(inputStream);
      closeQuietly(out);
    }
    return success;
  }

  public static Bitmap decodeBitmapFile(Context context, String imgPath) {
    // 取得默认的选项
    BitmapFactory.Options opts = new BitmapFactory.Options();
    // RGB_565 stores 2 bytes per pixel and has no alpha channel.
    opts.inPreferredConfig = Bitmap.Config.RGB_565;
    opts.inPurgeable = true;
    opts.inInputShareable = true;

    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    // 设置图片缩放大小
    opts.inScreenDensity = dm.densityDpi;
    opts.inTargetDensity = dm.densityDpi;

    return BitmapFactory.decodeFile(imgPath, opts);
  }

  public static Bitmap decodeBitmapStream(Context context, String imgPath) {

    FileInputStream is = null;
    try {
      is = new FileInputStream(imgPath);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }

    TypedValue value = new TypedValue();

    Bitmap bitmap = BitmapFactory.decodeResourceStream(context.getResources(), value, is, null, null);
    // The stream is closed after decoding, whether or not a bitmap was produced.
    closeQuietly(is);
    return bitmap;
  }

  /**
   * Closes the resource when it is non-null, logging an IOException instead of throwing it.
   */
  private static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        Logger.log("error--" + e);
      }
    }
  }

  public static void displayImage(ImageView imageView, String url, DisplayImageOptions options) {
    ImageLoader.getInstance().displayImage(url, imageView, options);
  }

  /**
   * onSuccess receives the path of the local file, and onFailure receives a short reason text.
   */
  public interface FileCallback {
    void onSuccess(String path);

    void onFailure(String reason);
  }
}
