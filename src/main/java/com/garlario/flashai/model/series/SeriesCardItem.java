/*
 * Holds one series card as data: id, title, cover image, colour, link, prompt, media type and
 * author stats. It is either filled from JSON or built through its constructors. Under Gson,
 * annotated fields read the named key and the unannotated ones are matched on their own field
 * names. The two constructors that take no media type set it to "image", and isVideo reads the
 * kind back from mediaType.
 */
package com.garlario.flashai.model.series;

import com.google.gson.annotations.SerializedName;

public class SeriesCardItem {
    @SerializedName("id")
    private String id;
    
    @SerializedName("title")
    private String title;
    
    @SerializedName("imageUrl")
    private String imageUrl;
    
    /**
     * Kept apart from backgroundColor, because neither setter touches the other. A card built with
     * an int colour has a null string, and one parsed with only the string keeps colour 0.
     */
    @SerializedName("backgroundColorString")
    private String backgroundColorString;
    
    /**
     * Has no annotation, so under Gson it is read only from a key spelled backgroundColor; a
     * missing key leaves 0.
     */
    private int backgroundColor;
    
    @SerializedName("targetUrl")
    private String targetUrl;
    
    @SerializedName("prompt")
    private String prompt;
    
    /**
     * Only the value video, in any letter case, makes isVideo true; null or any other text counts
     * as not video.
     */
    @SerializedName("mediaType")
    private String mediaType; // "image" 或 "video"
    
    private int points;
    private int useCount;
    private String author;
    private String avatarUrl;
    
    /**
     * Leaves every field at its default, including a null mediaType, so isVideo is false until
     * setMediaType is called or a parser fills the field.
     */
    public SeriesCardItem() {
    }
    
    public SeriesCardItem(String id, String title, String imageUrl, int backgroundColor, String targetUrl) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.backgroundColor = backgroundColor;
        this.targetUrl = targetUrl;
        this.mediaType = "image"; // 默认为图片类型
    }
    
    /**
     * Stores mediaType as given, with no check, so passing null or a misspelt value makes isVideo
     * false.
     */
    public SeriesCardItem(String id, String title, String imageUrl, int backgroundColor, String targetUrl, String mediaType) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.backgroundColor = backgroundColor;
        this.targetUrl = targetUrl;
        this.mediaType = mediaType;
    }
    
    /**
     * Sets only title and colour; id, imageUrl and targetUrl stay null and mediaType becomes
     * "image".
     */
    public SeriesCardItem(String title, int backgroundColor) {
        this.title = title;
        this.backgroundColor = backgroundColor;
        this.mediaType = "image";
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getImageUrl() {
        return imageUrl;
    }
    
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    
    public int getBackgroundColor() {
        return backgroundColor;
    }
    
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    
    public String getBackgroundColorString() {
        return backgroundColorString;
    }
    
    public void setBackgroundColorString(String backgroundColorString) {
        this.backgroundColorString = backgroundColorString;
    }
    
    public String getTargetUrl() {
        return targetUrl;
    }
    
    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
    
    public String getPrompt() {
        return prompt;
    }
    
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
    
    public String getMediaType() {
        return mediaType;
    }
    
    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
    
    public int getPoints() {
        return points;
    }
    
    public void setPoints(int points) {
        this.points = points;
    }
    
    public int getUseCount() {
        return useCount;
    }
    
    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }
    
    public String getAuthor() {
        return author;
    }
    
    public void setAuthor(String author) {
        this.author = author;
    }
    
    public String getAvatarUrl() {
        return avatarUrl;
    }
    
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    
    /**
     * 判断是否为视频类型
     */
    public boolean isVideo() {
        // The literal comes first, so a null mediaType gives false instead of throwing; for
        // example "VIDEO" and "Video" both give true.
        return "video".equalsIgnoreCase(mediaType);
    }
    
    @Override
    public String toString() {
        // Prints the identity, link, prompt, media and both colour fields, but not points,
        // useCount, author or avatarUrl.
        return "SeriesCardItem{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", backgroundColor=" + backgroundColor +
                ", backgroundColorString='" + backgroundColorString + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                ", prompt='" + prompt + '\'' +
                ", mediaType='" + mediaType + '\'' +
                '}';
    }
}
