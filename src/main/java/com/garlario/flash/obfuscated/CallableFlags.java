/*
 * Declares boolean modifier queries for a callable: external, infix, inline, operator and suspend.
 */
package com.garlario.flash.obfuscated;

public interface CallableFlags extends CallableDescriptor, BaseCallback {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override // com.garlario.flash.obfuscated.CallableDescriptor
    boolean isSuspend();
}
