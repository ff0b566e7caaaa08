/*
 * Holds one lens of a storyboard draft as plain mutable fields, each filled by the constructor in
 * parameter order.
 */
package com.garlario.flash.obfuscated;

/**
 * One lens of a storyboard draft (user/getDraftContent): its number, description, subtitle, image
 * and the draft's record, style and picture size.
 */
public final class StoryboardItem {
    public String lensNumber;
    public String description;
    public String subtitle;
    public String imageUrl;
    public String recordId;
    public int pictureSizeId;
    public String styleId;
    public String styleName;
    /**
     * pictureSize keeps the size as text beside the numeric pictureSizeId; the two are not checked
     * against each other.
     */
    public String pictureSize;
    public String imageText;

    /**
     * The ten arguments are positional and mostly strings, so swapping two of them, such as
     * styleId and styleName, still compiles and goes unnoticed.
     */
    public StoryboardItem(String lensNumber, String description, String subtitle, String imageUrl, String recordId,
                          int pictureSizeId, String styleId, String styleName, String pictureSize, String imageText) {
        this.lensNumber = lensNumber;
        this.description = description;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.recordId = recordId;
        this.pictureSizeId = pictureSizeId;
        this.styleId = styleId;
        this.styleName = styleName;
        this.pictureSize = pictureSize;
        this.imageText = imageText;
    }
}
