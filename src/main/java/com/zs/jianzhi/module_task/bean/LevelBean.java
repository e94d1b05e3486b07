/*
 * An id and name pair read through getters; id reads 0 if absent.
 */
package com.zs.jianzhi.module_task.bean;

/**
 * A task category, first or second level.
 */
public class LevelBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
