/*
 * Mirrors the shape of InspirationBean with a list of Records plus current, size, total and two
 * string fields, but uses primitive int counters and a non-static inner Records class. All members
 * are plain getters and setters that store and return values unchanged; nothing is computed,
 * validated or copied. Records adds a profilePicture field and holds classificationId and
 * templateId as strings.
 */
package com.garlario.flashai.model.inspiration;

import java.util.List;

public class InspirationCategoryBean {


    /**
     * Primitive int, so an unset counter reads 0 rather than null; a stored 0 cannot be told apart
     * from a value that was never set.
     */
    private int current;
    /**
     * Stored as raw text and never interpreted here; null and empty strings are both accepted.
     */
    private String optimizeCountSql;
    /**
     * The list passed to setRecords is kept by reference, so getRecords returns that same object,
     * or null if it was never set.
     */
    private List<Records> records;
    private String searchCount;
    private int size;
    private int total;

    public int getCurrent() {
        return current;
    }

    public String getOptimizeCountSql() {
        return optimizeCountSql;
    }

    /**
     * Hands back the stored list itself; callers that modify it change this bean's contents.
     */
    public List<Records> getRecords() {
        return records;
    }

    public String getSearchCount() {
        return searchCount;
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

    public void setOptimizeCountSql(String optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public void setSearchCount(String searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    /**
     * Non-static inner class, so each Records instance needs an enclosing InspirationCategoryBean
     * instance to be created, written as outer.new Records() from code outside the outer class's
     * instance methods.
     */
    public class Records {
        private String author;
        private String channelId;
        /**
         * Text here, not Integer as in InspirationBean.RecordsDTO; the same holds for templateId.
         */
        private String classificationId;
        private String classificationName;
        private String contentUrl;
        private String coverUrl;
        /**
         * Timestamps kept as unparsed strings with no format check.
         */
        private String createTime;
        private String description;
        /**
         * isDelete, isPublished, isShow and the counts below are primitive ints, so each defaults
         * to 0 and can never be null; no range is enforced.
         */
        private int isDelete;
        private int isPublished;
        private int isShow;
        private int lensNum;
        private String name;
        private int points;
        /**
         * Present only in this model, not in InspirationBean.RecordsDTO.
         */
        private String profilePicture;
        private String resolution;
        private int sortValues;
        private String templateId;
        private String type;
        private String updateTime;
        private int useCount;


        public String getAuthor() {
            return author;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getClassificationId() {
            return classificationId;
        }

        public String getClassificationName() {
            return classificationName;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getIsPublished() {
            return isPublished;
        }

        public int getIsShow() {
            return isShow;
        }

        public int getLensNum() {
            return lensNum;
        }

        public String getName() {
            return name;
        }

        public int getPoints() {
            return points;
        }

        /**
         * Returns null until setProfilePicture is called.
         */
        public String getProfilePicture() {
            return profilePicture;
        }

        public String getResolution() {
            return resolution;
        }

        public int getSortValues() {
            return sortValues;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUseCount() {
            return useCount;
        }

        /**
         * Setters store the argument as given, with no trimming, defaulting or null check.
         */
        public void setAuthor(String author) {
            this.author = author;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setClassificationId(String classificationId) {
            this.classificationId = classificationId;
        }

        public void setClassificationName(String classificationName) {
            this.classificationName = classificationName;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsPublished(int isPublished) {
            this.isPublished = isPublished;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setLensNum(int lensNum) {
            this.lensNum = lensNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setSortValues(int sortValues) {
            this.sortValues = sortValues;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Accepts any int, including negative values; nothing keeps counts non-negative.
         */
        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }
    }
}
