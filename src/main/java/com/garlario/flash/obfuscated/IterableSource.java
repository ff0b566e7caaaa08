package com.garlario.flash.obfuscated;

import java.util.Iterator;

/** A lazily evaluated sequence of values. */
public interface IterableSource {
    Iterator iterator();
}
