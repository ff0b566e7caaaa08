/*
 * Holds a list of RecordsDTO entries alongside the counters current, size and total and two string
 * fields, with RecordsDTO carrying the flat properties of one entry. Both classes only store and
 * return values through plain getters and setters; nothing is computed, parsed or validated, and
 * no call order is needed. Every field is a reference type, so each reads as null until its setter
 * runs.
 */
package com.garlario.flashai.model.inspiration;

import java.util.List;

public class InspirationBean {

    /**
     * Boxed Integer rather than int, so an unset counter is null; code that unboxes getCurrent(),
     * getSize() or getTotal() into an int throws NullPointerException when the value was never
     * set.
     */
    private Integer current;
    /**
     * Kept as raw text; the class never interprets optimizeCountSql or searchCount, so any string,
     * including empty or null, is accepted.
     */
    private String optimizeCountSql;
    /**
     * Holds the exact list given to setRecords, not a copy, so changes a caller makes to that list
     * show up through getRecords.
     */
    private List<RecordsDTO> records;
    private String searchCount;
    private Integer size;
    private Integer total;

    public Integer getCurrent() {
        return current;
    }

    public String getOptimizeCountSql() {
        return optimizeCountSql;
    }

    /**
     * Returns the stored list itself, which is null when setRecords was never called; callers
     * iterating it should check for null first.
     */
    public List<RecordsDTO> getRecords() {
        return records;
    }

    public String getSearchCount() {
        return searchCount;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTotal() {
        return total;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setOptimizeCountSql(String optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public void setSearchCount(String searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
    /**
     * Static nested class, so instances can be created without an InspirationBean, unlike
     * InspirationCategoryBean.Records.
     */
    public static class RecordsDTO {
        private String author;
        private String channelId;
        /**
         * Integer here, whereas the matching classificationId and templateId in
         * InspirationCategoryBean.Records are strings, so moving values between the two models
         * needs an explicit conversion.
         */
        private Integer classificationId;
        private String classificationName;
        private String contentUrl;
        private String coverUrl;
        /**
         * Timestamps stay as unparsed strings; no format is checked or enforced.
         */
        private String createTime;
        private String description;
        /**
         * isDelete, isPublished and isShow are Integer values with no range check, so any number
         * or null can be stored.
         */
        private Integer isDelete;
        private Integer isPublished;
        private Integer isShow;
        private Integer lensNum;
        private String name;
        private Integer points;
        private String resolution;
        /**
         * Counts such as lensNum, points, sortValues and useCount are Integer, so each may be
         * null, and nothing keeps them non-negative.
         */
        private Integer sortValues;
        private Integer templateId;
        private String type;
        private String updateTime;
        private Integer useCount;

        // Getters and Setters
        public String getAuthor() {
            return author;
        }

        public String getChannelId() {
            return channelId;
        }

        public Integer getClassificationId() {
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

        public Integer getIsDelete() {
            return isDelete;
        }

        public Integer getIsPublished() {
            return isPublished;
        }

        public Integer getIsShow() {
            return isShow;
        }

        public Integer getLensNum() {
            return lensNum;
        }

        public String getName() {
            return name;
        }

        public Integer getPoints() {
            return points;
        }

        public String getResolution() {
            return resolution;
        }

        public Integer getSortValues() {
            return sortValues;
        }

        public Integer getTemplateId() {
            return templateId;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public Integer getUseCount() {
            return useCount;
        }

        /**
         * Setters assign the argument directly, with no trimming, defaulting or null check.
         */
        public void setAuthor(String author) {
            this.author = author;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setClassificationId(Integer classificationId) {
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

        public void setIsDelete(Integer isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsPublished(Integer isPublished) {
            this.isPublished = isPublished;
        }

        public void setIsShow(Integer isShow) {
            this.isShow = isShow;
        }

        public void setLensNum(Integer lensNum) {
            this.lensNum = lensNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoints(Integer points) {
            this.points = points;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setSortValues(Integer sortValues) {
            this.sortValues = sortValues;
        }

        public void setTemplateId(Integer templateId) {
            this.templateId = templateId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUseCount(Integer useCount) {
            this.useCount = useCount;
        }
    }
}
