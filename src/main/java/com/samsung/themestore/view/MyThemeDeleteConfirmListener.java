/*
 * Runs when the delete dialog is confirmed and reaches the item layout through its owning click
 * listener. An installed theme is handed to the system uninstall screen, and the layout's listener
 * is told the uninstall is pending. Otherwise, the completed download is removed through the
 * binder, the listener gets onRemoved and then onDelete, and the layout unbinds.
 */
package com.samsung.themestore.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MyThemeDeleteConfirmListener implements DialogInterface.OnClickListener {

    final MyThemeDeleteClickListener owner;

    MyThemeDeleteConfirmListener(final MyThemeDeleteClickListener owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.layout.download.getItem().isInstall()) {
            // ACTION_DELETE identifies the app to uninstall by a package: URI built from its
            // package name.
            Uri uri = Uri.parse("package:" + owner.layout.download.getItem().getmData().getPackageName());
            Intent intent = new Intent(Intent.ACTION_DELETE, uri);
            owner.layout.getContext().startActivity(intent);
            if (owner.layout.listener != null) {
                owner.layout.listener.onUninstallPending(owner.layout.download);
            }
        } else {
            owner.layout.downloadBinder.removeCompleted(owner.layout.download);
            owner.layout.listener.onRemoved(owner.layout.download);
            owner.layout.listener.onDelete();
            owner.layout.unbind();
        }
    }
}
