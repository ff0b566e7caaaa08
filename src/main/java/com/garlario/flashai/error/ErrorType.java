package com.garlario.flashai.error;

/**
 * 错误类型枚举
 * 用于分类不同类型的错误
 */
public enum ErrorType {
    // 网络错误
    NETWORK_NO_CONNECTION,
    NETWORK_TIMEOUT,
    // 服务器错误
    SERVER_ERROR,        // 服务器返回错误
    /**
     * From here on, only the three AUTH constants and the two BUSINESS constants get their own
     * text in ErrorHandler.handleApiError.
     */
    SERVER_UNAVAILABLE,  // 服务器不可用
    AUTH_INVALID_CREDENTIALS, // 认证错误
    AUTH_EXPIRED,        // 认证过期
    AUTH_REQUIRED,       // 需要认证
    AUTH_FAILED,         // 认证失败
    BUSINESS_VALIDATION, // 业务验证错误
    BUSINESS_RESOURCE_NOT_FOUND, // 资源不存在
    UNKNOWN,            // 未知错误
    UNEXPECTED,         // 意外错误
    PARSING_ERROR,      // 解析错误
    OPERATION_FAILED    // 操作失败
}
