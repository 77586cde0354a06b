/*
 * On tap, shows a yes/no dialog for the item. The positive button gets the delete confirm
 * listener, which either uninstalls the theme or removes its download; the negative button is
 * given no listener.
 */
package com.samsung.themestore.view;

import android.view.View;

import com.samsung.themestore.util.DialogHelper;

class MyThemeDeleteClickListener implements View.OnClickListener {

    final MyThemeItemLayout layout;

    MyThemeDeleteClickListener(final MyThemeItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(final View v) {
        DialogHelper.showDialog(layout.getContext(), "是否删除？", "确定", "取消", new MyThemeDeleteConfirmListener(this), null);
    }
}
