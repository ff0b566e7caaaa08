package com.garlario.flashai.model.common;

/**
 * A response whose data is itself an envelope {code, message, data}.
 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;

    /** Code 200, or 201 for a created resource. */
    public boolean isSuccessful() {
        return code == 200 || code == 201;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
