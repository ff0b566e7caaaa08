package com.garlario.flashai.error;

/**
 * An API failure with its kind, for ErrorHandler.handleApiError.
 */
public class ApiError extends Exception {
    private final ErrorType errorType;

    public ApiError(ErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
