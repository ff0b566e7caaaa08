/*
 * Abstract subclass of BaseCompatFragment that declares nothing of its own.
 */
package com.garlario.flash.obfuscated;

public abstract class ExtendedCompatFragment extends BaseCompatFragment {
}
