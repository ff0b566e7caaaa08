package com.garlario.flash.obfuscated;

/**
 * Holds the current UAID token of the conversion report and the network helper its requests use.
 */
public final class UaidManager {
    public static volatile NetworkRequestHelper helper;
    private static final UaidToken token = new UaidToken();

    private UaidManager() {
    }

    /** The latest token; an empty one (no result code) until a request has filled it. */
    public static UaidToken currentToken() {
        return token;
    }
}
