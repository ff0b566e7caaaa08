/*
 * Describes a card list reply, where ApiResponse carries the List<SeriesCardItem> payload. This
 * subclass adds a total count, a section title, a type and a has_more paging flag, read under Gson
 * from snake_case keys.
 */
package com.garlario.flashai.model.series;

import com.google.gson.annotations.SerializedName;
import com.garlario.flashai.model.common.ApiResponse;

import java.util.List;

/**
 * 卡片列表接口的返回结构
 */
public class SeriesCardListResponse extends ApiResponse<List<SeriesCardItem>> {

    /**
     * An int, so a reply without total reads as 0 rather than null.
     */
    @SerializedName("total")
    private int total;

    @SerializedName("section_title")
    private String sectionTitle;

    @SerializedName("type")
    private String type;

    /** 是否还有更多数据可以加载 */
    @SerializedName("has_more")
    private boolean hasMore;

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }

    public String getSectionTitle() { return sectionTitle; }
    public void setSectionTitle(String sectionTitle) { this.sectionTitle = sectionTitle; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    /**
     * Returns false whenever has_more is absent from the JSON, because the primitive keeps its
     * default.
     */
    public boolean isHasMore() { return hasMore; }
    public void setHasMore(boolean hasMore) { this.hasMore = hasMore; }
}
