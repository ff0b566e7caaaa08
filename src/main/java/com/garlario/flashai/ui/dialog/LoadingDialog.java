/*
 * Full-screen popup whose content is the dialog_loading layout; showLoading only delegates to the
 * inherited o() and adds no behaviour of its own.
 */
package com.garlario.flashai.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.garlario.flashai.R;

public class LoadingDialog extends FullScreenPopupView {

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_loading;
    }

    public void showLoading() {
        o();
    }
}
