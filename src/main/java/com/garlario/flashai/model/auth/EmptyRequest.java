/*
 * Request body with no payload fields; every instance reports itself secure.
 */
package com.garlario.flashai.model.auth;

public class EmptyRequest {
    private final boolean secure;

    public EmptyRequest() {
        secure = true;
    }

    public boolean isSecure() {
        return true;
    }
}
