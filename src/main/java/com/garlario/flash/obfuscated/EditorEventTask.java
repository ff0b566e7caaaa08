/*
 * Runnable that forwards to one of two static EditorEventHandler entry points for its stored
 * handler: kind 0 calls handleQueuedEvent, and every other kind calls handleIdleEvent.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.view.editor.EditorEventHandler;

public final class EditorEventTask implements Runnable {
    public final EditorEventHandler handler;
    public final int kind;

    public EditorEventTask(EditorEventHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                EditorEventHandler.handleQueuedEvent(handler);
                return;
            default:
                EditorEventHandler.handleIdleEvent(handler);
                return;
        }
    }
}
