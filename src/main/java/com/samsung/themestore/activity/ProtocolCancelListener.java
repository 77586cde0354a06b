/*
 * Cancel button handler for the agreement screen; it closes ProtocolActivity without saving
 * anything.
 */
package com.samsung.themestore.activity;

import android.view.View;

class ProtocolCancelListener implements View.OnClickListener {
    final ProtocolActivity protocolActivity;

    ProtocolCancelListener(ProtocolActivity protocolActivity) {this.protocolActivity = protocolActivity;}

    @Override
    public void onClick(View v) {
        protocolActivity.finish();
    }
}
