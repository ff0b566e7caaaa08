package com.garlario.flashai.model.common;

/**
 * The points one kind of creation costs, e.g. name "创作" with points "5".
 */
public class TypePointBean {
    private String name;
    private String points;

    public String getName() {
        return name;
    }

    public String getPoints() {
        return points;
    }
}
