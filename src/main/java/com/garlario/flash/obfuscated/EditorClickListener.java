/*
 * Forwards a click to one of five static EditorEventHandler callbacks chosen by the mode fixed at
 * construction, always passing the stored handler and the clicked view. Modes 0 to 3 map to the
 * first four callbacks. Every other mode value, including negatives, goes to the fifth.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.view.editor.EditorEventHandler;

public final class EditorClickListener implements View.OnClickListener {
    public final int mode;
    public final EditorEventHandler target;

    public EditorClickListener(EditorEventHandler editorEventHandler, int mode) {
        this.mode = mode;
        this.target = editorEventHandler;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                EditorEventHandler.onFirstButtonClick(this.target, view);
                return;
            case 1:
                EditorEventHandler.onSecondButtonClick(this.target, view);
                return;
            case 2:
                EditorEventHandler.onThirdButtonClick(this.target, view);
                return;
            case 3:
                EditorEventHandler.onFourthButtonClick(this.target, view);
                return;
            default:
                EditorEventHandler.onFifthButtonClick(this.target, view);
                return;
        }
    }
}
