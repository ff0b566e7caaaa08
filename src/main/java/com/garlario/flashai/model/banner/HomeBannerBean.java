/*
 * Mutable holder for one home-page carousel banner: its image URL, background colour, description,
 * audience, jump target, sort value, publish and delete flags, and create and update times, with
 * plain getters and setters and no logic.
 */
package com.garlario.flashai.model.banner;

public class HomeBannerBean{

    private String backgroundColor;

    private String carouselImageId;

    /**
     * Both times are kept as raw strings, so nothing here parses them or checks their format, and
     * they can be compared only as text.
     */
    private String createTime;

    private String crowd;

    private String description;

    private String imgUrl;

    /**
     * The publish and delete flags are longs rather than booleans, so any numeric value the source
     * sends is kept as is, and readers must compare it themselves.
     */
    private long isDelete;

    private long isPublished;

    /**
     * The jump address and the jump state are stored side by side, and the bean does not check
     * that they agree.
     */
    private String jumpAddress;

    private String jumpState;

    /**
     * Only stored here: the bean neither sorts nor compares banners by this value, and it is 0
     * when never set.
     */
    private long sortValue;

    private String updateTime;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getCarouselImageId() {
        return carouselImageId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCrowd() {
        return crowd;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getIsDelete() {
        return isDelete;
    }

    public long getIsPublished() {
        return isPublished;
    }

    public String getJumpAddress() {
        return jumpAddress;
    }

    public String getJumpState() {
        return jumpState;
    }

    public long getSortValue() {
        return sortValue;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCarouselImageId(String carouselImageId) {
        this.carouselImageId = carouselImageId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDelete(long isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsPublished(long isPublished) {
        this.isPublished = isPublished;
    }

    public void setJumpAddress(String jumpAddress) {
        this.jumpAddress = jumpAddress;
    }

    public void setJumpState(String jumpState) {
        this.jumpState = jumpState;
    }

    public void setSortValue(long sortValue) {
        this.sortValue = sortValue;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
