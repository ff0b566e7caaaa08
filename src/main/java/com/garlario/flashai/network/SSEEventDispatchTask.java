/*
 * Wraps a listener and an action code in a Runnable, so an open or close notification runs on
 * whichever thread executes the task.
 */
package com.garlario.flashai.network;

public final class SSEEventDispatchTask implements Runnable {
    public final int actionCode;
    public final NativeSSEClient.SSEEventListener eventListener;

    public SSEEventDispatchTask(NativeSSEClient.SSEEventListener listener, int code) {
        actionCode = code;
        eventListener = listener;
    }

    @Override
    public final void run() {
        // Code 0 calls onOpen; every other value calls onClose.
        switch (actionCode) {
            case 0: {
                eventListener.onOpen();
            }
            break;
            default: {
                eventListener.onClose();
            }
            break;
        }
    }
}
