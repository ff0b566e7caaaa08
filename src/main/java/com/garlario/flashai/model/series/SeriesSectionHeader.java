/*
 * Describes a heading for a group of list items: an id, a title, a decoration flag and a target
 * link. The no-argument and title-only constructors both switch decoration on, overriding the
 * false field default. Only the four-argument constructor or setShowDecoration can leave it off.
 */
package com.garlario.flashai.model.series;

/**
 * 列表的分组标题对象
 */
public class SeriesSectionHeader {
    private String id;
    private String title;
    private boolean showDecoration;
    private String targetUrl;
    
    /**
     * Sets decoration on here, so a header built empty still shows it.
     */
    public SeriesSectionHeader() {
        this.showDecoration = true;
    }
    
    public SeriesSectionHeader(String title) {
        this.title = title;
        this.showDecoration = true;
    }
    
    /**
     * Takes showDecoration exactly as given; this is the only constructor that can start it false.
     */
    public SeriesSectionHeader(String id, String title, boolean showDecoration, String targetUrl) {
        this.id = id;
        this.title = title;
        this.showDecoration = showDecoration;
        this.targetUrl = targetUrl;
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
    
    public boolean isShowDecoration() {
        return showDecoration;
    }
    
    public void setShowDecoration(boolean showDecoration) {
        this.showDecoration = showDecoration;
    }
    
    public String getTargetUrl() {
        return targetUrl;
    }
    
    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
    
    @Override
    public String toString() {
        // Labels the output SectionHeader rather than the class name, so log searches should use
        // that text.
        return "SectionHeader{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", showDecoration=" + showDecoration +
                ", targetUrl='" + targetUrl + '\'' +
                '}';
    }
}
