/*
 * Every field has a getter and a setter, so a screen can change a row in place; read is the only
 * boolean and stays false until setRead(true) is called.
 */
package com.zs.jianzhi.module_task.bean;

/**
 * An attachment of a task. read is a client-side flag: the file was opened on this screen.
 */
public class TaskInfoFileBean {

    private String name;
    private String link;
    private boolean read;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
