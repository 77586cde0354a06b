/*
 * Mirrors the agreement checkbox on the enter button's look: checked shows the active submit
 * background, unchecked shows the off one.
 */
package com.samsung.themestore.activity;

import android.widget.CompoundButton;

import com.samsung.themestore.R;

class ProtocolCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ProtocolActivity protocolActivity;

    ProtocolCheckedListener(ProtocolActivity protocolActivity) {this.protocolActivity = protocolActivity;}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the background changes here; this listener does not disable the button, and
        // ProtocolSubmitListener checks the box itself.
        if (isChecked) {
            protocolActivity.enterButton.setBackgroundResource(R.drawable.btn_submit);
        } else {
            protocolActivity.enterButton.setBackgroundResource(R.drawable.btn_submit_off);
        }
    }
}
