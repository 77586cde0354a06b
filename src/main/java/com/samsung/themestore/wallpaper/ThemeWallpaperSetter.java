/*
 * Applies a theme package to the device. applyTheme records the package in system settings, then
 * setThemeWallpapers loads the package's wallpaper drawables through loadThemeBitmap.
 * setHomeWallpaper and setLockScreenWallpaper apply those bitmaps and then recycle them. Finally
 * applyTheme tells the launcher the theme changed and restarts it on the home screen. If the
 * package has a lock_wallpaper_animation XML resource, the lock screen switches to an animated
 * mode and the static lock image is skipped.
 */
package com.samsung.themestore.wallpaper;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class ThemeWallpaperSetter {

  public static final String LOG_TAG = "THEME_SETTING_TEST";

  public static final String EMPTY_STRING = "";

  /**
   * Broadcast sent near the end of applyTheme, after the wallpapers are set.
   */
  public static final String ACTION_HOME_THEME_CHANGED =
      "com.sec.android.app.themechooser.HOME_THEME_CHANGED";
  /**
   * System setting that applyTheme fills with the chosen package name, or with an empty string for
   * the default theme.
   */
  public static final String CURRENT_THEME_PACKAGE = "current_sec_theme_package";

  private static final String ACTION_GALLERY_LOCKSCREEN_CHANGED =
      "com.sec.android.gallery3d.LOCKSCREEN_IMAGE_CHANGED";
  private static final String TRANSPARENCY_SETTING =
      "android.wallpaper.settings_systemui_transparency";
  static final boolean DEBUG = false;
  private static final boolean LOG_ENABLED = true;

  /**
   * Name of the XML resource whose presence in a theme package marks an animated lock screen.
   */
  public static final String LOCK_WALLPAPER_ANIMATION = "lock_wallpaper_animation";
  /**
   * System setting for the lock screen mode: 3 is written for an animated theme and 1 otherwise.
   */
  public static final String LOCKSCREEN_WALLPAPER = "lockscreen_wallpaper";
  private Context context = null;
  private String lockWallpaperPath;
  private static boolean wallpaperSet = false;
  private static boolean lockWallpaperSet = false;
  private static final String LOCKSCREEN_WALLPAPER2_FILE = "lockscreen_wallpaper2.jpg";
  private static final String LOCKSCREEN_WALLPAPER_FILE = "lockscreen_wallpaper.jpg";
  /**
   * Because this is false, every transparency setting written in this class is 1.
   */
  private static final boolean TRANSPARENT_FLAG = false;

  public ThemeWallpaperSetter(Context context) {
    this.context = context;
  }

  /**
   * themePackage is a package name, and an empty string selects the built-in default package. It
   * must not be null, because isEmptyPath dereferences it.
   */
  public void applyTheme(String themePackage) {
    // The package name is recorded before any wallpaper work, so it is stored even if loading the
    // images fails later.
    Settings.System.putString(context.getContentResolver(), CURRENT_THEME_PACKAGE, themePackage);
    boolean isAnimated = false;
    // An empty package name always gives false here, so the default theme never takes the animated
    // path.
    if (hasLockScreenXml(context.getApplicationContext(), themePackage, LOCK_WALLPAPER_ANIMATION)) {
      Settings.System.putInt(context.getContentResolver(), LOCKSCREEN_WALLPAPER, 3);
      isAnimated = true;
    }
    setThemeWallpapers(isEmptyPath(themePackage), isAnimated , themePackage);
    // Sent only after the wallpapers are in place; the launcher's background processes are then
    // killed and its home activity started in a new task.
    Intent intent = new Intent(ACTION_HOME_THEME_CHANGED);
    context.sendBroadcast(intent);
    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
        .killBackgroundProcesses("com.sec.android.app.launcher");
    Intent homeIntent = new Intent();
    homeIntent.setAction(Intent.ACTION_MAIN);
    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    homeIntent.addCategory(Intent.CATEGORY_HOME);
    homeIntent.setClassName("com.sec.android.app.launcher", "com.android.launcher2.Launcher");
    context.startActivity(homeIntent);
  }



  private void setThemeWallpapers(boolean isDefault, boolean lockWallpaperAnimation,
      String themePackage) {
    // For a named theme, the home and lock images come from its home_wallpaper and lock_wallpaper
    // drawables. A missing image is logged, and that wallpaper is left as it was.
    if (!isDefault) {
      try {
        WeakReference<Bitmap> homeWallpaperImage = new WeakReference<Bitmap>(
            loadThemeBitmap("home_wallpaper", themePackage));
        if (homeWallpaperImage.get() != null) {
          setHomeWallpaper(homeWallpaperImage.get());
        } else {
          Log.e(LOG_TAG, "setThemeWallpaper homeWallpaperImage is null!!");
        }
        // With an animated lock screen, the static lock image is not loaded at all.
        if (!lockWallpaperAnimation) {
          WeakReference<Bitmap> lockscreenWallpaperImage = new WeakReference<Bitmap>(
              loadThemeBitmap("lock_wallpaper", themePackage));
          if (lockscreenWallpaperImage.get() != null) {
            setLockScreenWallpaper(lockscreenWallpaperImage.get());
          } else {
            Log.e(LOG_TAG, "setThemeWallpaper lockScreenWallpaperImage is null!!");
          }
        }
      } catch (OutOfMemoryError e) {
        // On OutOfMemoryError it asks for garbage collection and finalization, then carries on
        // without rethrowing.
        Log.d(LOG_TAG, "setThemeWallpaper() Exception is " + e);
        System.gc();
        System.runFinalization();
      } catch (Exception e) {
        Log.d(LOG_TAG, "setThemeWallpaper() Exception is " + e);
      }
    } else { // isDefault
      // The default theme takes both images from com.sec.android.app.themechooser and always sets
      // the lock image.
      try {
        Log.d(LOG_TAG, "setThemeWallpaper()  is defaultTheme");
        // use com.sec.android.app.themechooser as default Theme package name
        WeakReference<Bitmap> homeWallpaperImage =
            new WeakReference<Bitmap>(loadThemeBitmap("home_wallpaper",
                "com.sec.android.app.themechooser"));
        if (homeWallpaperImage.get() != null) {
          setHomeWallpaper(homeWallpaperImage.get());
        } else {
          Log.e(LOG_TAG, "setThemeWallpaper default homeWallpaperImage is null!!");
        }

        WeakReference<Bitmap> lockScreenWallpaperImage =
            new WeakReference<Bitmap>(loadThemeBitmap("lock_wallpaper",
                "com.sec.android.app.themechooser"));
        if (lockScreenWallpaperImage.get() != null)
          setLockScreenWallpaper(lockScreenWallpaperImage.get());
        else {
          Log.e(LOG_TAG, "setThemeWallpaper default lockScreenWallpaperImage is null!!");
        }
      } catch (Exception e) {
        Log.d(LOG_TAG, "setThemeWallpaper() Exception is " + e);
      }
    }
    // Lock screen mode 1 is written even when loading or setting the images failed.
    if (!lockWallpaperAnimation)
        Settings.System.putInt(context.getContentResolver(), LOCKSCREEN_WALLPAPER, 1);
  }

  /**
   * Saves the image, sends the lock screen broadcast and writes the transparency setting, then
   * recycles the bitmap, so callers must not use it afterwards. Saving has to come first because
   * compressing needs the pixels.
   */
  private void setLockScreenWallpaper(Bitmap wallpaperImage) {
    if (wallpaperImage != null) {
      saveLockScreenImage(wallpaperImage);
      Intent intent = new Intent(ACTION_GALLERY_LOCKSCREEN_CHANGED);
      context.sendBroadcast(intent);
      Settings.System.putInt(context.getContentResolver(), "lockscreen_wallpaper_transparent",
          TRANSPARENT_FLAG ? 0 : 1);
      if (wallpaperImage != null && !wallpaperImage.isRecycled())
        wallpaperImage.recycle();
    }
  }

  private Uri saveLockScreenImage(Bitmap wallpaperImage) {
    FileOutputStream fout = null;
    ContentResolver resolver = context.getContentResolver();
    try {
      // The absolute path is built before writing, so the returned Uri names the file even if
      // writing fails.
      lockWallpaperPath = context.getFilesDir().getAbsolutePath() + "/"+ThemeWallpaperSetter.LOCKSCREEN_WALLPAPER_FILE;
      fout = context.openFileOutput(
          LOCKSCREEN_WALLPAPER_FILE,Context.MODE_PRIVATE);
      wallpaperImage.compress(Bitmap.CompressFormat.JPEG, 100, fout);
      fout.close();

      // Both settings get the same path, and they are written only when writing and closing the
      // file raised no IOException.
      Settings.System.putString(resolver, "lockscreen_wallpaper_path", lockWallpaperPath);
      Settings.System.putString(resolver, "lockscreen_wallpaper_path_ripple", lockWallpaperPath);
    } catch (IOException e) {
      Log.e(LOG_TAG, e.toString());
    } finally {
      if (fout != null) {
        try {
          fout.close();
        } catch (IOException e) {
          Log.e(LOG_TAG,"Ignore: " + e);
        }
      }
    }
    return Uri.parse("file://" + lockWallpaperPath);
  }

  /**
   * A failed setBitmap is only logged; the transparency setting is still written and the bitmap
   * recycled.
   */
  private void setHomeWallpaper(Bitmap wallpaperImage) {
    WallpaperManager wm = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
    try {
      wm.setBitmap(wallpaperImage);
    } catch (IOException e) {
      Log.e(LOG_TAG, "Failed to set theme: " + e);
    }
    Settings.System.putInt(context.getContentResolver(), TRANSPARENCY_SETTING,
        TRANSPARENT_FLAG ? 0 : 1);

    if (wallpaperImage != null && !wallpaperImage.isRecycled())
      wallpaperImage.recycle();
  }

  /**
   * Looks up the drawable by name in the package's resources and decodes it. It returns null when
   * the package is not installed or has no drawable of that name, because the resource id then
   * stays 0.
   */
  private Bitmap loadThemeBitmap(String resourceName, String packageName) {
    int resourceId = 0;
    Bitmap bitmap = null;
    try {
      resourceId = context.getPackageManager().getResourcesForApplication(packageName)
          .getIdentifier(resourceName, "drawable", packageName);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    if (resourceId != 0) {
      try {
        bitmap =
            BitmapFactory.decodeResource(context.getPackageManager().getResourcesForApplication(
                packageName), resourceId);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }
    return bitmap;
  }

  private boolean isEmptyPath(String path) {
    if (path.isEmpty()) {
      return true;
    } else {
      return false;
    }
  }

  private boolean hasLockScreenXml(Context context, String packageName, String xmlName) {
    // Null arguments or an empty package name give false before any lookup is made.
    if (null == context || null == packageName || null == xmlName || packageName.equalsIgnoreCase("")) {
      Log.e(ThemeWallpaperSetter.LOG_TAG, "judgeIfLockscrennXMLExist fail");
      return false;
    }
    XmlResourceParser xmlResourceParser = null;
    try {
      // NoSuchMethodError is an Error rather than an Exception, so it needs its own catch; any
      // failure here counts as no XML.
      xmlResourceParser = loadThemeXml(xmlName, packageName);
    } catch (NoSuchMethodError e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (null == xmlResourceParser) {
      return false;
    }
    // The parser is opened only to show that the resource exists, so it is closed at once.
    xmlResourceParser.close();
    return true;
  }

  /**
   * Does the same lookup as loadThemeBitmap, but for an xml resource; the caller owns the returned
   * parser and must close it.
   */
  private XmlResourceParser loadThemeXml(String resourceName, String packageName) {
    int resourceId = 0;
    XmlResourceParser xmlResourceParser = null;
    try {
      resourceId = context.getPackageManager().getResourcesForApplication(packageName)
          .getIdentifier(resourceName, "xml", packageName);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    if (resourceId != 0) {
      try {
        xmlResourceParser =
            context.getPackageManager().getResourcesForApplication(packageName).getXml(resourceId);
      } catch (Resources.NotFoundException e) {
        e.printStackTrace();
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }
    return xmlResourceParser;
  }
}
