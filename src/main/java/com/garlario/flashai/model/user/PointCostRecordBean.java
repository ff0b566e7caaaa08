/*
 * Holds one page of point records with the same paging shape as a creation-record page: total,
 * size and current counters plus a list of Records rows. Every member is a stored field with a
 * getter and a setter, and no value is checked or derived.
 */
package com.garlario.flashai.model.user;

import java.util.List;

public class PointCostRecordBean {

    private int total;
    private int size;
    private int current;
    /**
     * Null until set; setRecords keeps the passed list itself rather than a copy, so getRecords
     * returns that same list.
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
     * Non-static inner class, so each Records needs an enclosing PointCostRecordBean to be created
     * and holds a reference to it.
     */
    public class Records {

        private String pointsRecordId;
        /**
         * record and type are raw ints with no range check and no meaning assigned here; both
         * default to 0, as does isDelete.
         */
        private int record;
        /**
         * createTime and updateTime stay as unparsed strings.
         */
        private String createTime;
        private String updateTime;
        private String name;
        private String channelId;
        private int isDelete;
        private int type;
        private String userId;

        public String getChannelId() {
            return channelId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getName() {
            return name;
        }

        public String getPointsRecordId() {
            return pointsRecordId;
        }

        public int getRecord() {
            return record;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPointsRecordId(String pointsRecordId) {
            this.pointsRecordId = pointsRecordId;
        }

        public void setRecord(int record) {
            this.record = record;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
