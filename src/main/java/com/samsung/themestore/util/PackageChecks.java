/*
 * Simple checks: whether a server response model succeeded, whether a list has items, and whether
 * a given package is installed as a non-system app.
 */
package com.samsung.themestore.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.samsung.themestore.models.BaseModel;

import java.util.List;

public class PackageChecks {

  public static boolean isSuccessful(BaseModel resp) {
    // A null response counts as a failure; only return code 1 counts as success.
    return resp != null && resp.getReturnCode() == 1;
  }

  public static boolean isNotEmpty(List<?> models) {
    return models != null && models.size() > 0;
  }

  public static boolean isNonSystemPackageInstalled(Context context, String packageName) {
    boolean hasInstalled = false;

    if (!TextUtils.isEmpty(packageName)) {
      PackageManager pm = context.getPackageManager();
      List<PackageInfo> list = pm.getInstalledPackages(0);
      for (int i = 0; i < list.size(); i++) {
        PackageInfo packageInfo = list.get(i);
        // FLAG_SYSTEM is a single bit, so the masked value is either 0 or the flag, and <= 0 keeps
        // only non-system apps. A system app with the same package name therefore gives false.
        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0
            && packageName.equals(packageInfo.packageName)) {
          hasInstalled = true;
          break;
        }
      }
    }

    return hasInstalled;
  }
}
