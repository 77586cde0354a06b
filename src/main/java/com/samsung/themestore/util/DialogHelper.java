/*
 * Shows a two-button dialog: it puts the message, both button labels and their listeners into a
 * DialogConfig, then shows that config in a new GeneralDialog tied to the given context.
 */
package com.samsung.themestore.util;

import android.content.Context;
import android.content.DialogInterface;

import com.samsung.themestore.dialogs.DialogConfig;
import com.samsung.themestore.dialogs.GeneralDialog;

public class DialogHelper {

  /**
   * Each call builds and shows a separate dialog, and nothing is kept between calls.
   */
  public static void showDialog(Context ctx, String message, String enterStr, String cancelStr,
      DialogInterface.OnClickListener enterListener, DialogInterface.OnClickListener cancelListener) {
    DialogConfig config = new DialogConfig();
    config.message = message;
    config.enterText = enterStr;
    config.enterListener = enterListener;
    config.cancelText = cancelStr;
    config.cancelListener = cancelListener;
    GeneralDialog dialog = new GeneralDialog(ctx);
    dialog.setConfig(config);
    dialog.show();
  }

}
