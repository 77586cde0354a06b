/*
 * After confirmation, deletes the item's download through the binder. It then notifies the
 * layout's listener with onRemoved followed by onDelete, and finally unbinds the layout.
 */
package com.samsung.themestore.view;

import android.content.DialogInterface;

class MyThemeRemoveConfirmListener implements DialogInterface.OnClickListener {

    final MyThemeRemoveClickListener owner;

    MyThemeRemoveConfirmListener(final MyThemeRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.layout.downloadBinder.deleteDownload(owner.layout.download);
        owner.layout.listener.onRemoved(owner.layout.download);
        owner.layout.listener.onDelete();
        owner.layout.unbind();
    }
}
