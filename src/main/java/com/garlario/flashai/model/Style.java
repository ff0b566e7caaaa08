/*
 * Immutable value for one style, set once by the constructor. StyleSelectionListener lets a picker
 * report which Style the user chose.
 */
package com.garlario.flashai.model;

/**
 * A picture style offered by common/getStyleList (styleId, styleName, imgUrl).
 */
public class Style {
    private final String styleId;
    private final String name;
    private final String imgUrl;

    public Style(String styleId, String name, String imgUrl) {
        this.styleId = styleId;
        this.name = name;
        this.imgUrl = imgUrl;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public interface StyleSelectionListener {
        void onStyleSelected(Style style);
    }
}
