package com.garlario.flash.obfuscated;

/**
 * One settings row: kind 1 is a navigation row, other kinds a property row; value is the text shown
 * on the right, null for none.
 */
public final class SettingLabel {
    public final int kind;
    public final String label;
    public final String value;

    public SettingLabel(int kind, String label, String value) {
        this.kind = kind;
        this.label = label;
        this.value = value;
    }
}
