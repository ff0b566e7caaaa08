/*
 * Holds a font's Chinese and English names as two plain strings, with getters and setters and no
 * checks.
 */
package com.garlario.flashai.model.common;

public class FontBean {

    private String fontCNName;

    private String fontENName;

    public String getFontCNName() {
        return fontCNName;
    }

    public String getFontENName() {
        return fontENName;
    }

    public void setFontCNName(String fontCNName) {
        this.fontCNName = fontCNName;
    }

    public void setFontENName(String fontENName) {
        this.fontENName = fontENName;
    }
}
