/*
 * Combines SetterRef and BinaryInvoker in one type without adding any members.
 */
package com.garlario.flash.obfuscated;

public interface AppContext extends SetterRef, BinaryInvoker
{
}
