/*
 * Models one storyboard card with a status code, title, image, raw JSON text, creation time and
 * lens number. It also carries flags for an error background, video, selection and a safe-zone
 * placeholder. Status takes the STATUS_ constants, and createSafeZone builds the placeholder card.
 * getRemainingTimeText turns remainingTimeSeconds into whole minutes and passes them to
 * TextFormatter for the label.
 */
package com.garlario.flashai.model.storyboard;

import com.garlario.flash.obfuscated.TextFormatter;

/**
 * 分镜卡片数据模型
 */
public class StoryboardCardItem {
    
    /**
     * 卡片生成状态
     */
    public static final int STATUS_GENERATING_ERROR = 0;
    public static final int STATUS_GENERATING = 1;
    public static final int STATUS_CONTINUE = 2;
    public static final int STATUS_COMPLETED = 3;
    public static final int STATUS_TIME_OUT = 4;
    /**
     * Shares the value 4 with STATUS_TIME_OUT, so a status check alone cannot tell a timed-out
     * card from a safe-zone placeholder. The isSafeZone flag is what separates them.
     */
    public static final int STATUS_SAFE_ZONE = 4;
    public static final int STATUS_SENSITIVE = 5;
    
    /**
     * An int here, while DraftContentBean.LensContent keeps lensNum as a String.
     */
    private int lensNum;
    
    private String id;
    
    private String title;
    
    private int status;
    
    private String imageUrl;
    
    private String jsonData; // JSON 格式的卡片数据
    private String createTime; // 创建时间
    
    private boolean hasErrorBackground = false; // 是否显示错误背景
    private boolean isSafeZone = false; // 是否是安全区占位项
    private boolean isVideo = false; // 是否是视频类型

    /**
     * Stored in seconds and read back by getRemainingTimeText as whole minutes; it is 0 when never
     * set.
     */
    private int remainingTimeSeconds; // 剩余生成时间（秒）

    public StoryboardCardItem() {
    }
    
    public StoryboardCardItem(int status, String title, String createTime) {
        this.status = status;
        this.title = title;
        this.createTime = createTime;
    }
    
    public int getLensNum() {
        return lensNum;
    }
    
    public void setLensNum(int lensNum) {
        this.lensNum = lensNum;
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
    
    public int getStatus() {
        return status;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }
    
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    
    public String getCreateTime() {
        return createTime;
    }
    
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    
    public String getJsonData() {
        return jsonData;
    }
    
    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
    
    /**
     * The flag is set apart from status, so an error status does not switch it on by itself.
     */
    public boolean hasErrorBackground() {
        return hasErrorBackground;
    }
    
    public void setHasErrorBackground(boolean hasErrorBackground) {
        this.hasErrorBackground = hasErrorBackground;
    }

    /**
     * 创建安全区占位项
     */
    public static StoryboardCardItem createSafeZone() {
        // Gives the placeholder status 4 with empty title and time, then sets the flag that marks
        // it, since the status value alone is shared with a timeout.
        StoryboardCardItem item = new StoryboardCardItem(STATUS_SAFE_ZONE, "", "");
        item.setSafeZone(true);
        return item;
    }
    
    public boolean isSafeZone() {
        return isSafeZone;
    }
    
    public void setSafeZone(boolean safeZone) {
        isSafeZone = safeZone;
    }
    
    public boolean isVideo() {
        return isVideo;
    }
    
    public void setVideo(boolean video) {
        isVideo = video;
    }

    public int getRemainingTimeSeconds() {
        return remainingTimeSeconds;
    }

    public void setRemainingTimeSeconds(int remainingTimeSeconds) {
        this.remainingTimeSeconds = remainingTimeSeconds;
    }

    public String getRemainingTimeText() {
        // Integer division drops leftover seconds: 150 gives 2, and anything under 60 gives 0.
        int remainingTimeMinutes = remainingTimeSeconds / 60;
        // Passes the whole minutes with the two label pieces to
        // TextFormatter.concatIntWithStrings, which decides the final text.
        return TextFormatter.concatIntWithStrings(remainingTimeMinutes, "预计剩余", "分钟");
    }

    /**
     * Defaults to false and is independent of status, so a card's selection survives status
     * changes.
     */
    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
