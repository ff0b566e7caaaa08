/*
 * A Toast that keeps a reference to the message TextView inside its custom view, so text given to
 * setText also reaches that view.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast implements ToastController {
    public TextView messageView;

    public CustomToast(Context context) {
        super(context);
    }

    @Override // android.widget.Toast
    public final void setText(CharSequence charSequence) {
        super.setText(charSequence);
        // When no message view is held, the base Toast alone receives the text. That is the case
        // when no view was set, when setView(null) cleared it, or when no message view was found.
        TextView textView = this.messageView;
        if (textView == null) {
            return;
        }
        textView.setText(charSequence);
    }

    @Override // android.widget.Toast
    public final void setView(View view) {
        super.setView(view);
        if (view == null) {
            this.messageView = null;
        } else {
            this.messageView = CommonUtils.findMessageTextView(view);
        }
    }
}
