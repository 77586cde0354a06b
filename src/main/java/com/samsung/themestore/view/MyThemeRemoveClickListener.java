/*
 * On tap, shows a yes/no dialog whose positive button runs the remove confirm listener, which
 * deletes the item's download; the negative button is given no listener.
 */
package com.samsung.themestore.view;

import android.view.View;

import com.samsung.themestore.util.DialogHelper;

class MyThemeRemoveClickListener implements View.OnClickListener {

    final MyThemeItemLayout layout;

    MyThemeRemoveClickListener(final MyThemeItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(final View v) {
        DialogHelper.showDialog(layout.getContext(), "是否删除？", "确定", "取消", new MyThemeRemoveConfirmListener(this), null);
    }
}
