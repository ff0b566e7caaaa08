/*
 * Gson reply for a page of banners: the ApiResponse base class carries the list of BannerItem, and
 * this subclass adds the total count and a hasMore flag read from the same JSON object.
 */
package com.garlario.flashai.model.banner;

import com.google.gson.annotations.SerializedName;
import com.garlario.flashai.model.common.ApiResponse;

import java.util.List;

public class BannerListResponse extends ApiResponse<List<BannerItem>> {
    
    @SerializedName("total")
    private int total;
    
    /**
     * Stays false, its Java default, when the key is missing from the reply.
     */
    @SerializedName("hasMore")
    private boolean hasMore;
    
    public int getTotal() {
        return total;
    }
    
    public boolean isHasMore() {
        return hasMore;
    }
    
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
    
    public void setTotal(int total) {
        this.total = total;
    }
}
