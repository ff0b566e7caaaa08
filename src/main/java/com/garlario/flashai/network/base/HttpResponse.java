package com.garlario.flashai.network.base;

/**
 * The server envelope {code, message, data} that every answer on the API host comes in.
 */
public class HttpResponse {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
