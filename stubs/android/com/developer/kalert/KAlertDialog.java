// Stand-in for the KAlertDialog library: a dialog with a title, a text and a confirm button, built in code.
package com.developer.kalert;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KAlertDialog extends Dialog {

    public interface KAlertClickListener {
        void onClick(KAlertDialog kAlertDialog);
    }

    private final TextView title;
    private final TextView content;
    private final Button confirm;

    /**
     * alertType is ignored here, while the real dialog shows a matching icon.
     */
    public KAlertDialog(Context context, int alertType) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        title = new TextView(context);
        title.setId(android.R.id.title);
        title.setTextSize(20);
        content = new TextView(context);
        content.setId(android.R.id.message);
        confirm = new Button(context);
        confirm.setId(android.R.id.button1);
        layout.addView(title);
        layout.addView(content);
        layout.addView(confirm);
        setContentView(layout);
    }

    public KAlertDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public KAlertDialog setContentText(String text) {
        content.setText(text);
        return this;
    }

    public KAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    public KAlertDialog setConfirmClickListener(KAlertClickListener listener) {
        confirm.setOnClickListener(v -> listener.onClick(this));
        return this;
    }

    /**
     * Dismisses at once, without the real dialog's exit animation.
     */
    public void dismissWithAnimation() {
        dismiss();
    }
}
