package com.garlario.flashai.error;

/**
 * An API failure with its ErrorType, for ErrorHandler.handleApiError (the message may be empty, then
 * the type's own text is shown).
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
