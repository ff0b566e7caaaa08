/*
 * Mutable holder for a guide item's video address, description text and optional background image
 * address.
 */
package com.garlario.flashai.model;

public class GuideModel {
    private String videoUrl;
    private String description;
    private String backgroundImageUrl;

    // 构造函数
    public GuideModel(String videoUrl, String description) {
        this.videoUrl = videoUrl;
        this.description = description;
        // The background image stays null here, so callers of getBackgroundImageUrl must handle
        // null until the setter or the three-argument constructor supplies one.
        this.backgroundImageUrl = null;
    }

    public GuideModel(String videoUrl, String description, String backgroundImageUrl) {
        this.videoUrl = videoUrl;
        this.description = description;
        this.backgroundImageUrl = backgroundImageUrl;
    }

    // Getter 方法
    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    /**
     * Setters let any field, including the URLs, be replaced or set to null after construction.
     */
    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
