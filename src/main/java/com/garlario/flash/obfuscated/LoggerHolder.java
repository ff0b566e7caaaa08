/*
 * Shared logger; SocketAsyncTimeout reports socket close failures to it.
 */
package com.garlario.flash.obfuscated;

import java.util.logging.Logger;

public abstract class LoggerHolder {
    public static final Logger LOGGER = Logger.getLogger("com.garlario.flash.obfuscated.e1");
}
