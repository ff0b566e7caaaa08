/*
 * Combines ConstLateinitProperty and Delegate, exposing a getter handler, the held value and the
 * underlying delegate.
 */
package com.garlario.flash.obfuscated;

public interface DelegatingHolder extends ConstLateinitProperty, Delegate {
    public SdkResponseHandler getGetter();

    public Object get();

    public Object getDelegate();
}
