package com.garlario.flash.obfuscated;

import com.garlario.flashai.view.editor.EditorContainer;

/**
 * Count grid callback of the create tab: keeps the chosen lens count on the fragment and shows the
 * cost of that many lenses.
 */
public final class NumSelectedHandler implements EditorContainer.SelectedCallback {
    public final SubmitFragment fragment;
    public final int kind;

    public NumSelectedHandler(SubmitFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void OnSelected(int num) {
        fragment.lensCount = num;
        if (fragment.costDescText != null) {
            fragment.costDescText.setText("本次制作消耗" + (fragment.oneGenerSpendCoin * num) + "创作值");
        }
    }
}
