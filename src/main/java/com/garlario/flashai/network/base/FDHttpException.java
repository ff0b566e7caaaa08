package com.garlario.flashai.network.base;

/**
 * A failed API call: the envelope's code and message, and its data when it had any. Callers read
 * code and message through Gson, so they are fields of their own.
 */
public class FDHttpException extends RuntimeException {
    private final int code;
    private final String message;
    private final Object data;

    public FDHttpException(int code, String message) {
        this(code, message, null);
    }

    public FDHttpException(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
