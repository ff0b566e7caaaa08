package com.garlario.flash.obfuscated;

/**
 * 空的标记接口
 */
public interface PlaceholderMarker {
}
