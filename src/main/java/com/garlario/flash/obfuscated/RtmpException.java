/*
 * An IOException whose message TextFormatter builds from the error code and a fixed prefix.
 */
package com.garlario.flash.obfuscated;

import java.io.IOException;

public final class RtmpException extends IOException {
    public RtmpException(int i) {
        super(TextFormatter.concatIntAndString(i, "RTMP error: "));
    }
}
