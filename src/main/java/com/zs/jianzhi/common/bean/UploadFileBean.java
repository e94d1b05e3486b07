/*
 * Has getters only, so its values come from the parsed reply; FileJsonBean carries the same four
 * fields with setters.
 */
package com.zs.jianzhi.common.bean;

/**
 * Reply of the single file upload: the stored path, the file name, its extension and its size
 * in bytes.
 */
public class UploadFileBean {
    private String path;
    private String name;
    private String exName;
    private long size;

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getExName() {
        return exName;
    }

    public long getSize() {
        return size;
    }
}
