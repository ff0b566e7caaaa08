package com.garlario.flash.obfuscated;

public interface Marker {
}
