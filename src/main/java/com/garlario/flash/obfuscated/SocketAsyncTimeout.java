/*
 * Timeout watchdog for one socket. When time runs out, timedOut closes the socket, which makes any
 * read or write blocked on it fail. newTimeoutException supplies the SocketTimeoutException that
 * reports the timeout.
 */
package com.garlario.flash.obfuscated;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        Intrinsics.checkNotNullParameter(socket, "socket");
        this.socket = socket;
    }

    @Override // com.garlario.flash.obfuscated.AsyncTimeout
    public IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // The I/O failure that triggered the timeout, if there is one, is kept as the cause.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override // com.garlario.flash.obfuscated.AsyncTimeout
    public void timedOut() {
        Socket socket = this.socket;
        try {
            // A failed close is logged rather than thrown.
            socket.close();
        } catch (Exception e) {
            LoggerHolder.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) e);
        } catch (AssertionError e2) {
            // An AssertionError is logged only if ToastUtil.isIgnorableAssertionError accepts it;
            // otherwise it is thrown again.
            if (ToastUtil.isIgnorableAssertionError(e2)) {
                LoggerHolder.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) e2);
                return;
            }
            throw e2;
        }
    }
}
