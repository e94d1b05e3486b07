/*
 * Distinct from the nested ShowBean classes of the compared beans, which hold an int id instead of
 * text.
 */
package com.zs.jianzhi.module_data.bean;

/**
 * One labelled figure of a member or customer history row. value may be a JSON number; it is read
 * as text.
 */
public class ShowBean {

    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
