/*
 * Plain settings for GeneralDialog; an empty or null button text hides that button.
 */
package com.samsung.themestore.dialogs;

import android.content.DialogInterface;

public class DialogConfig {

    public String message;

    public String enterText;
    public String cancelText;

    public DialogInterface.OnClickListener enterListener;
    public DialogInterface.OnClickListener cancelListener;

}
