/*
 * A click listener for the template explorer screen, where the constructor's mode picks the
 * action. Mode 0 copies the prompt text to the clipboard and confirms with a toast. Any other mode
 * continues only for a logged-in user and then runs a VIP status check, with a MultiEventAdapter
 * receiving the outcome.
 */
package com.garlario.flash.obfuscated;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.utils.LoginStatusCheckUtil;
import com.garlario.flashai.utils.VipUtils;

public final class TemplateActionListener implements View.OnClickListener {
    public final int mode;
    public final TemplateExplorerActivity activity;

    public TemplateActionListener(TemplateExplorerActivity templateExplorerActivity, int i) {
        this.mode = i;
        activity = templateExplorerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TemplateExplorerActivity templateExplorerActivity = this.activity;
        switch (mode) {
            case 0:
                String charSequence = templateExplorerActivity.promptTextView.getText().toString();
                // An empty prompt does nothing: no clip is set and no toast is shown.
                if (!charSequence.isEmpty()) {
                    ((ClipboardManager) templateExplorerActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("提示词", charSequence));
                    Toast.makeText(templateExplorerActivity, "提示词已复制到剪贴板", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                // reading the static field makes sure the activity class is initialised
                int i = TemplateExplorerActivity.CLASS_INIT;
                // When the user is not logged in, this listener returns without any further
                // action.
                if (LoginStatusCheckUtil.isLogin(templateExplorerActivity)) {
                    // MultiEventAdapter with mode 6 is handed the activity and receives the result
                    // of the VIP check.
                    VipUtils.checkVipStatus(templateExplorerActivity, new MultiEventAdapter(templateExplorerActivity, 6));
                    return;
                }
                return;
        }
    }
}
