/*
 * A raw Map that also extends MapExtension and returns a default value from getDefault.
 */
package com.garlario.flash.obfuscated;

import java.util.Map;

public interface ExtendedMap extends Map, MapExtension {
    public Object getDefault();
}
