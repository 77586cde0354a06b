/*
 * Simple message dialog with up to two buttons, all driven by a DialogConfig. setConfig must be
 * called before show, since createView reads the config and fails on null. Each shown button gets
 * its text and a handler from EnterClickListener or CancelClickListener.
 */
package com.samsung.themestore.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.themestore.R;

public class GeneralDialog extends BaseDialog {

    DialogConfig config;
    private Button enterButton;
    private Button cancelButton;
    private TextView messageView;

    public GeneralDialog(Context context) {
        super(context);
    }


    public void setConfig(DialogConfig config) {
        this.config = config;

    }

    @Override
    public View createView(Context context) {
        View view = View.inflate(this.context,
                R.layout.dialog_general, null);
        messageView = (TextView) view
                .findViewById(R.id.tvMessage);
        enterButton = (Button) view.findViewById(R.id.btnEnter);
        cancelButton = (Button) view.findViewById(R.id.btnCancel);
        // An empty message keeps whatever text the layout sets.
        if (!TextUtils.isEmpty(config.message))
            messageView.setText(config.message);
        // A button with empty text is removed and gets no handler. A config with both texts empty
        // therefore leaves no button, and the dialog then closes only by a touch outside it.
        if (!TextUtils.isEmpty(config.enterText)) {
            enterButton.setText(config.enterText);
            enterButton.setOnClickListener(new EnterClickListener(this));
        } else
            enterButton.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(config.cancelText)) {
            cancelButton.setText(config.cancelText);
            cancelButton.setOnClickListener(new CancelClickListener(this));
        } else
            cancelButton.setVisibility(View.GONE);
        return view;
    }
}
