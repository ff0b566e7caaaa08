/*
 * Callback contract with a single method that maps one Object argument to an Object result.
 */
package com.garlario.flash.obfuscated;

/**
 * 单参数回调接口。
 */
public interface Invoker extends BaseCallback {
    Object invoke(Object param);
}
