/*
 * Shows a dialog for rating a product and, when allowed, writing a comment about it. The entry is
 * sent to the API through SubmitClickListener or RatingChangeListener, and both report back
 * through SubmitCommentCallback. setup must run before show, because createView reads canSubmit
 * and the listeners read productId.
 */
package com.samsung.themestore.dialogs;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.samsung.themestore.R;

import net.tsz.afinal.http.AjaxCallBack;

public class AddCommentDialog extends BaseDialog {

    private Button submitButton;
    /**
     * Set in setup; true shows the text field and submit button, false leaves only the rating bar.
     */
    private boolean canSubmit;
    RatingBar ratingBar;
    EditText etContent;
    /**
     * Notified only after the server accepts the comment.
     */
    SubmitListener listener;
    int productId;

    private final RatingBar.OnRatingBarChangeListener ratingListener = new RatingChangeListener(this);

    final AjaxCallBack<String> submitCallback = new SubmitCommentCallback(this);

    @Override
    public void show() {
        super.show();
        // Runs after super.show because the window exists only then; clearing this flag lets the
        // soft keyboard open for the comment field.
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        if (canSubmit)
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public AddCommentDialog(Context context) {
        super(context);
    }

    public void setup(boolean canSubmit, int productId, SubmitListener listener) {
        this.canSubmit = canSubmit;
        this.productId = productId;
        this.listener = listener;
    }

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.dialog_add_comment, null);
        submitButton = (Button) view.findViewById(R.id.btnSubmit);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBarSubmit);
        etContent = (EditText) view.findViewById(R.id.etContent);
        if (canSubmit)
            submitButton.setOnClickListener(submitClickListener);
        else {
            // rating only: the rating is submitted as soon as it changes
            submitButton.setVisibility(View.GONE);
            etContent.setVisibility(View.GONE);
            ratingBar.setOnRatingBarChangeListener(ratingListener);
        }

        return view;
    }

    /**
     * Field initializers run before the constructor body, so this is set long before createView,
     * which runs only from show.
     */
    private final View.OnClickListener submitClickListener = new SubmitClickListener(this);

    public interface SubmitListener {
        public void onSubmit();
    }

}
