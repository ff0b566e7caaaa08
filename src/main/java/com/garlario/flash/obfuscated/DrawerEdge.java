package com.garlario.flash.obfuscated;

/** The edge a PopupDrawerLayout opens from. */
public enum DrawerEdge {
    Left,
    Right
}
