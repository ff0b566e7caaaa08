package com.garlario.flash.obfuscated;

/**
 * One UAID request; its token is filled by the response callback (MultiModeCallback).
 */
public final class UaidRequest {
    public final UaidToken token;

    public UaidRequest(UaidToken token) {
        this.token = token;
    }
}
