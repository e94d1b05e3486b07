/*
 * Request body for a new task, assembled through setters only; the one exception is
 * ExecutersBean.getId. Attached files and chosen stores are lists of nested beans. Those beans,
 * and the lists holding them, e.g. an ArrayList, must stay Serializable so the whole object can be
 * written into an extra.
 */
package com.zs.jianzhi.module_task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a new task. It is built on the task tab and carried to the store picker in an
 * Intent, so it and its parts are Serializable.
 */
public class PushTaskJsonBean implements Serializable {

    private String title;
    private String stopDate;
    private String contents;
    private String firstLv;
    private String secondLv;
    /**
     * mustFile and allHotel are false until they are set.
     */
    private boolean mustFile;
    private List<FileBean> file;
    /**
     * allHotel and executers are set separately; nothing in this class keeps them consistent, so
     * the caller decides which one the body relies on.
     */
    private boolean allHotel;
    private List<ExecutersBean> executers;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setFirstLv(String firstLv) {
        this.firstLv = firstLv;
    }

    public void setSecondLv(String secondLv) {
        this.secondLv = secondLv;
    }

    public void setMustFile(boolean mustFile) {
        this.mustFile = mustFile;
    }

    public void setFile(List<FileBean> file) {
        this.file = file;
    }

    public void setAllHotel(boolean allHotel) {
        this.allHotel = allHotel;
    }

    public void setExecuters(List<ExecutersBean> executers) {
        this.executers = executers;
    }

    public static class FileBean implements Serializable {
        private String name;
        private String extensions;
        private String fullPath;
        private long size;

        public void setName(String name) {
            this.name = name;
        }

        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }

        public void setFullPath(String fullPath) {
            this.fullPath = fullPath;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }

    public static class ExecutersBean implements Serializable {
        /**
         * This is the only field in the class that can be read back; every other field is set and
         * never read here.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
