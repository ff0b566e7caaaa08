/*
 * Holds one page of creation records as returned by a paged listing: total, size and current are
 * the paging counters, and records carries the rows of that page as Records objects. Both classes
 * are plain field holders, filled through their setters or by a deserializer writing the fields,
 * and read through getters. Nothing here validates values, ties total to the list length, or
 * computes anything.
 */
package com.garlario.flashai.model.user;

import java.util.List;

public class CreateRecordBean {
    /**
     * All three counters default to 0 and accept any int, including negatives; the class never
     * checks that current times size stays within total.
     */
    private int total;
    private int size;
    private int current;
    /**
     * Null until setRecords runs or a deserializer fills it, so callers must handle a null list as
     * well as an empty one. setRecords stores the caller's list itself and getRecords hands that
     * same list back, so edits through either reference show up in both.
     */
    private List<Records> records;

    public int getCurrent() {
        return current;
    }

    public List<Records> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    /**
     * Records is an inner class without static, so by Java rules each instance is tied to an
     * enclosing CreateRecordBean. Code outside must create one with outerBean.new Records(), and
     * the instance keeps a hidden reference to that outer bean.
     */
    public class Records {
        private String nickname;
        private String userId;
        private String creatorRecordId;
        private String description;
        private String styleId;
        private String styleName;
        private String pictureSize;
        private String pictureSizeId;
        /**
         * lensNum and the is-prefixed fields are plain ints rather than booleans, and no setter
         * restricts them to 0 or 1 or to any other range.
         */
        private int lensNum;
        private int isSame;
        private int isSubtitles;
        private String musicUrl;
        private String musicName;
        private String voiceActorId;
        private String resolution;
        /**
         * Timestamps are kept as the raw strings they were set with; this class never parses or
         * formats them, so ordering records by time needs parsing elsewhere.
         */
        private String createTime;
        private String updateTime;
        private String content;
        private String createType;
        /**
         * status, isDelete and creatorTypeId are int codes whose meanings are not defined in this
         * class; all three default to 0 until set.
         */
        private int status;
        private int isDelete;
        private int creatorTypeId;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateType() {
            return createType;
        }

        public String getCreatorRecordId() {
            return creatorRecordId;
        }

        public int getCreatorTypeId() {
            return creatorTypeId;
        }

        public String getDescription() {
            return description;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getIsSame() {
            return isSame;
        }

        public int getIsSubtitles() {
            return isSubtitles;
        }

        public int getLensNum() {
            return lensNum;
        }

        public String getMusicName() {
            return musicName;
        }

        public String getMusicUrl() {
            return musicUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPictureSize() {
            return pictureSize;
        }

        public String getPictureSizeId() {
            return pictureSizeId;
        }

        public String getResolution() {
            return resolution;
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

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getVoiceActorId() {
            return voiceActorId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateType(String createType) {
            this.createType = createType;
        }

        public void setCreatorRecordId(String creatorRecordId) {
            this.creatorRecordId = creatorRecordId;
        }

        public void setCreatorTypeId(int creatorTypeId) {
            this.creatorTypeId = creatorTypeId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsSame(int isSame) {
            this.isSame = isSame;
        }

        public void setIsSubtitles(int isSubtitles) {
            this.isSubtitles = isSubtitles;
        }

        public void setLensNum(int lensNum) {
            this.lensNum = lensNum;
        }

        public void setMusicName(String musicName) {
            this.musicName = musicName;
        }

        public void setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPictureSize(String pictureSize) {
            this.pictureSize = pictureSize;
        }

        public void setPictureSizeId(String pictureSizeId) {
            this.pictureSizeId = pictureSizeId;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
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

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVoiceActorId(String voiceActorId) {
            this.voiceActorId = voiceActorId;
        }
    }
}
