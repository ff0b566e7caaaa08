package com.garlario.flashai.model.common;

/**
 * One tutorial ("攻略") entry: a video URL and its description.
 */
public class StrategyBean {
    private String url;
    private String description;

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
