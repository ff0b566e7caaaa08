/*
 * String keys payStatus and refresh for Intent use; the private constructor leaves INSTANCE as the
 * only object.
 */
package com.garlario.flashai.constant;

/**
 * Intent常量
 */

public final class IntentConstant {

    public static final String PAY_STATUS = "payStatus";
    public static final String REFRESH = "refresh";
    
    // 禁止外部实例化
    private IntentConstant() {
    }
    
    // 单例实例
    public static final IntentConstant INSTANCE = new IntentConstant();
}
