package com.garlario.flash.obfuscated;

import java.io.IOException;
import java.io.InterruptedIOException;

/** A timeout that a watchdog thread enforces by calling timedOut() when it is reached. */
public class AsyncTimeout extends AbstractTimeout {
    /** Called on the watchdog thread when the timeout is reached. */
    public void timedOut() {
    }

    /** The exception to throw for a timeout, caused by cause when there is one. */
    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
