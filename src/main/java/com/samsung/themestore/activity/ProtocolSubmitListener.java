/*
 * Submit handler for the agreement screen.
 */
package com.samsung.themestore.activity;

import android.view.View;

import com.samsung.themestore.util.PrefsHelper;

class ProtocolSubmitListener implements View.OnClickListener {
    final ProtocolActivity protocolActivity;

    ProtocolSubmitListener(ProtocolActivity protocolActivity) {this.protocolActivity = protocolActivity;}

    @Override
    public void onClick(View v) {
        // Does nothing while the box is unchecked. Once the box is ticked, it calls exitToCover
        // and stores isFirst as false.
        if (protocolActivity.agreeBox.isChecked()) {
            protocolActivity.exitToCover();
            PrefsHelper.savePref(protocolActivity, "isFirst", false);
        }
    }
}
