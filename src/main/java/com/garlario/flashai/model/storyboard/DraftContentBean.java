/*
 * Holds one storyboard draft: background music, a draft-level voice track, style, picture size and
 * several int status codes, plus a list of lenses in lensContent. Each LensContent keeps three
 * separate tasks, image, video and voice, each with its own task id, int status and result URL,
 * alongside captions, prompt text and a lens number. The classes only get and set values; no
 * status code is given a meaning here. Fields hold whatever a caller or parser stores, with no
 * checks.
 */
package com.garlario.flashai.model.storyboard;

import java.util.List;

public class DraftContentBean {

    private String bgmCover;
    private String bgmName;
    private String bgmUrl;
    private String creatorRecordId;
    private String id;
    /**
     * imgStatus, voiceStatus and status are plain ints with no constants defined here; an unset
     * value reads as 0.
     */
    private int imgStatus;
    /**
     * isCaptions and isCompositeVideo are int flags rather than booleans, so callers compare
     * numbers, and both are 0 until set.
     */
    private int isCaptions;
    private int isCompositeVideo;
    /**
     * Starts as an empty string rather than null, so getPictureSize returns a non-null value until
     * a setter or parser stores something else.
     */
    private String pictureSize="";
    /**
     * Held separately from pictureSize; nothing here keeps the two in step when one of them
     * changes.
     */
    private int pictureSizeId;
    private int status;
    private String styleId;
    private String styleName;
    private String voiceActor;
    private String voiceReferenceText;
    private int voiceStatus;
    /**
     * Belongs to the whole draft; each LensContent has its own voiceUrl, and the two are never
     * linked here.
     */
    private String voiceUrl;
    /**
     * Null until setLensContent runs. The getter hands back this same list reference, so callers
     * must check for null, and any change they make is seen by the bean.
     */
    private List<LensContent> lensContent;

    public String getBgmCover() {
        return bgmCover;
    }

    public String getBgmName() {
        return bgmName;
    }

    public String getBgmUrl() {
        return bgmUrl;
    }

    public String getCreatorRecordId() {
        return creatorRecordId;
    }

    public String getId() {
        return id;
    }

    public int getImgStatus() {
        return imgStatus;
    }

    public int getIsCaptions() {
        return isCaptions;
    }

    public int getIsCompositeVideo() {
        return isCompositeVideo;
    }

    public String getPictureSize() {
        return pictureSize;
    }

    public int getPictureSizeId() {
        return pictureSizeId;
    }

    public int getStatus() {
        return status;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getVoiceActor() {
        return voiceActor;
    }

    public String getVoiceReferenceText() {
        return voiceReferenceText;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public List<LensContent> getLensContent() {
        return lensContent;
    }

    public void setBgmCover(String bgmCover) {
        this.bgmCover = bgmCover;
    }

    public void setBgmName(String bgmName) {
        this.bgmName = bgmName;
    }

    public void setBgmUrl(String bgmUrl) {
        this.bgmUrl = bgmUrl;
    }

    public void setCreatorRecordId(String creatorRecordId) {
        this.creatorRecordId = creatorRecordId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgStatus(int imgStatus) {
        this.imgStatus = imgStatus;
    }

    public void setIsCaptions(int isCaptions) {
        this.isCaptions = isCaptions;
    }

    public void setIsCompositeVideo(int isCompositeVideo) {
        this.isCompositeVideo = isCompositeVideo;
    }

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }

    public void setPictureSizeId(int pictureSizeId) {
        this.pictureSizeId = pictureSizeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setVoiceActor(String voiceActor) {
        this.voiceActor = voiceActor;
    }

    public void setVoiceReferenceText(String voiceReferenceText) {
        this.voiceReferenceText = voiceReferenceText;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setLensContent(List<LensContent> lensContent) {
        this.lensContent = lensContent;
    }

    /**
     * 镜头内容
     */
    public class LensContent {

        /**
         * LensContent is a non-static inner class. By the language rules, each instance holds a
         * reference to a DraftContentBean, and code outside needs one to create it, as in
         * draft.new LensContent().
         */
        private String captions;
        /**
         * Each task's id pairs with its own status int, so image, video and voice progress can
         * differ within one lens.
         */
        private String imgTaskId;
        private int imgTaskStatus;
        private String imgText;
        /**
         * Starts as an empty string, while videoUrl and voiceUrl start null, so a missing image
         * and a missing video have to be checked differently.
         */
        private String imgUrl="";
        /**
         * A String here, while StoryboardCardItem keeps lensNum as an int. Moving a value between
         * them needs parsing, and Integer.parseInt throws on text that is not a number.
         */
        private String lensNum;
        private String videoTaskId;
        private int videoTaskStatus;
        private String videoText;
        private String videoUrl;
        private String voiceTaskId;
        private int voiceTaskStatus;
        private String voiceUrl;

        public String getCaptions() {
            return captions;
        }

        public String getImgTaskId() {
            return imgTaskId;
        }

        public int getImgTaskStatus() {
            return imgTaskStatus;
        }

        public String getImgText() {
            return imgText;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLensNum() {
            return lensNum;
        }

        public String getVideoTaskId() {
            return videoTaskId;
        }

        public int getVideoTaskStatus() {
            return videoTaskStatus;
        }

        public String getVideoText() {
            return videoText;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVoiceTaskId() {
            return voiceTaskId;
        }

        public int getVoiceTaskStatus() {
            return voiceTaskStatus;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public void setCaptions(String captions) {
            this.captions = captions;
        }

        public void setImgTaskId(String imgTaskId) {
            this.imgTaskId = imgTaskId;
        }

        public void setImgTaskStatus(int imgTaskStatus) {
            this.imgTaskStatus = imgTaskStatus;
        }

        public void setImgText(String imgText) {
            this.imgText = imgText;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLensNum(String lensNum) {
            this.lensNum = lensNum;
        }

        public void setVideoTaskId(String videoTaskId) {
            this.videoTaskId = videoTaskId;
        }

        public void setVideoTaskStatus(int videoTaskStatus) {
            this.videoTaskStatus = videoTaskStatus;
        }

        public void setVideoText(String videoText) {
            this.videoText = videoText;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVoiceTaskId(String voiceTaskId) {
            this.voiceTaskId = voiceTaskId;
        }

        public void setVoiceTaskStatus(int voiceTaskStatus) {
            this.voiceTaskStatus = voiceTaskStatus;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }
    }
}
