/*
 * Shows a confirmation dialog with a close area and two buttons. newInstance stores title, message
 * and button labels in the arguments bundle. onCreate reads them back, with fallbacks, into
 * fields, and onCreateView puts them into the dialog_confirm layout and wires the three clickable
 * views to ConfirmDialogClickListener. show builds the fragment, attaches the callback and adds it
 * under the tag "ConfirmDialog".
 */
package com.garlario.flash.obfuscated;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garlario.flashai.R;

public class ConfirmDialogFragment extends DialogFragment {
    public String cancelText;
    /**
     * Assigned by show on the instance itself; unlike the text fields, it is not kept in the
     * arguments bundle.
     */
    public ConfirmDialogCallback callback;
    public String confirmText;
    public String message;
    public String title;

    public static ConfirmDialogFragment newInstance(String title, String message) {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        // The button labels always get these fixed defaults here; only the title and message come
        // from the caller.
        bundle.putString("confirm_text", "\u786e\u5b9a");
        bundle.putString("cancel_text", "\u53d6\u6d88");
        confirmDialogFragment.setArguments(bundle);
        return confirmDialogFragment;
    }

    public static void show(FragmentActivity fragmentActivity, String title, String message, ConfirmDialogCallback confirmDialogCallback) {
        try {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            ConfirmDialogFragment dialog = newInstance(title, message);
            dialog.callback = confirmDialogCallback;
            dialog.show(supportFragmentManager, "ConfirmDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called in onCreate, before the dialog is built, so the no-title style and the theme
        // apply to it.
        setStyle(STYLE_NO_TITLE, R.style.ConfirmDialogStyle);
        // Without arguments, all four text fields stay null. With arguments, a missing title or
        // label falls back to its default, and a missing message becomes an empty string.
        if (getArguments() != null) {
            this.title = getArguments().getString("title", "\u63d0\u793a");
            this.message = getArguments().getString("message", "");
            this.confirmText = getArguments().getString("confirm_text", "\u786e\u5b9a");
            this.cancelText = getArguments().getString("cancel_text", "\u53d6\u6d88");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.dialog_confirm, viewGroup, false);
        TextView titleView = (TextView) root.findViewById(R.id.tv_title);
        TextView messageView = (TextView) root.findViewById(R.id.tv_message);
        titleView.setText(this.title);
        messageView.setText(this.message);
        TextView confirmButton = (TextView) root.findViewById(R.id.btn_confirm);
        TextView cancelButton = (TextView) root.findViewById(R.id.btn_cancel);
        confirmButton.setText(this.confirmText);
        cancelButton.setText(this.cancelText);
        // Each listener gets this fragment and a distinct index: 0 for the close container, 1 for
        // confirm, 2 for cancel.
        root.findViewById(R.id.btn_close_container).setOnClickListener(new ConfirmDialogClickListener(this, 0));
        confirmButton.setOnClickListener(new ConfirmDialogClickListener(this, 1));
        cancelButton.setOnClickListener(new ConfirmDialogClickListener(this, 2));
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // A full-width window as tall as its content. This is set in onStart, when the
                // dialog window exists.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            }
        }
    }
}
