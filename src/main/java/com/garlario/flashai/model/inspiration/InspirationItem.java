/*
 * Models one inspiration entry, filled by one of three constructors or by setters, and derives
 * display values from the stored fields. getCreateCount turns a count of 10000 or more into a
 * one-decimal value with the 万 suffix, getFullDescription prefixes the type, and isVideo, isImage
 * and hasVideo classify the entry by mediaType. The JSON constructor supplies defaults for missing
 * keys, while the no-argument constructor leaves every string null.
 */
package com.garlario.flashai.model.inspiration;

import org.json.JSONObject;

/**
 * 灵感项数据模型
 */
public class InspirationItem {
    private String id;
    private String description;
    private String imageUrl;  // 封面图URL
    private String videoUrl;  // 视频URL，可为空
    private String createCount; // 使用次数
    private String type;      // 模板类型
    private String categoryId; // 类别ID
    private String mediaType; // 媒体类型: image(图片), video(视频)
    private String name;
    private String author;
    private String avatarUrl;
    private int points;

    // 媒体类型常量
    public static final String MEDIA_TYPE_IMAGE = "image";
    public static final String MEDIA_TYPE_VIDEO = "video";

    private String prompt;

    public String getAuthor() {
        return author;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getPoints() {
        return points;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    // 默认构造函数
    public InspirationItem() {
    }

    // 带参构造函数
    public InspirationItem(String id, String description, String imageUrl, String videoUrl,
                          String createCount, String type, String categoryId, String mediaType) {
        this.id = id;
        this.description = description;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.createCount = createCount;
        this.type = type;
        this.categoryId = categoryId;
        this.mediaType = mediaType != null ? mediaType : MEDIA_TYPE_IMAGE;  // 默认为图片
    }
    public InspirationItem(String id, String description, String imageUrl, String videoUrl,
                           String createCount,  int points, String mediaType, String name,String author,String avatarUrl) {
        this.id = id;
        this.description = description;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.createCount = createCount;
        this.mediaType = mediaType != null ? mediaType : MEDIA_TYPE_IMAGE;  // 默认为图片
        // This constructor fixes type to "image" and categoryId to "", so getFullDescription of
        // such an item always starts with "image | ".
        this.type = "image";
        this.name = name;
        this.author=author;
        this.avatarUrl=avatarUrl;
        this.categoryId="";
        this.points=points;
    }

    public String getFullDescription() {
        // With a null or empty type only the description is returned; otherwise type "hot" and
        // description "x" give "hot | x".
        if (type == null || type.isEmpty()) {
            return description;
        }
        return type + " | " + description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCreateCount() {
        // Precondition: createCount must hold a decimal integer; a null value, as left by the
        // no-argument constructor, or non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        int i = Integer.parseInt(createCount);
        if (i >= 10000) {
            // Example: "12345" gives 12345 / 10000 = 1.2345, formatted to one decimal as "1.2万";
            // String.format uses the default locale, so the decimal separator can differ.
            return String.format("%.1f万", (float) i / 10000);
        }
        // Below 10000 the original string is returned unchanged, so "9999" stays "9999".
        return createCount;
    }

    public void setCreateCount(String createCount) {
        this.createCount = createCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * 判断是否为视频类型
     */
    public boolean isVideo() {
        // Case-insensitive, so "VIDEO" also counts as video; a null mediaType gives false.
        return MEDIA_TYPE_VIDEO.equalsIgnoreCase(mediaType);
    }

    /**
     * 判断是否为图片类型
     */
    public boolean isImage() {
        // Any mediaType that is not a video counts as an image, including null or unknown values,
        // so for every item exactly one of isVideo() and isImage() is true.
        return MEDIA_TYPE_IMAGE.equals(mediaType) || !isVideo();
    }

    /**
     * 判断是否有视频URL
     */
    public boolean hasVideo() {
        // Needs both a video mediaType and a non-empty videoUrl; a video item with no URL returns
        // false.
        return isVideo() && videoUrl != null && !videoUrl.isEmpty();
    }

    /**
     * Missing keys fall back to the given defaults, so createCount "0" keeps getCreateCount
     * parseable; name, author, avatarUrl and points are not read and stay null or 0.
     */
    public InspirationItem( JSONObject json ) {
        try {
            this.id = json.optString("id", "");
            this.description = json.optString("description", "");
            this.imageUrl = json.optString("imageUrl", "");
            this.videoUrl = json.optString("videoUrl", "");
            this.createCount = json.optString("createCount", "0");
            this.mediaType = json.optString("mediaType", "image");
            this.type = json.optString("type", "image");
            this.categoryId = json.optString("categoryId", "hot");
            this.prompt = json.optString("prompt", "");
        } catch (Exception e) {
            // 解析失败时保留已读取的字段
        }
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
