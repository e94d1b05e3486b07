/*
 * Holds the same four fields as UploadFileBean (exName, name, path and size) but adds setters, so
 * an instance can be filled in field by field on the client.
 */
package com.zs.jianzhi.common.adapter;

/**
 * An uploaded picture as the server stored it, kept by Adapter_Pic beside the local file.
 */
public class FileJsonBean {
    private String exName;
    private String name;
    private String path;
    private long size;

    public String getExName() {
        return exName;
    }

    public void setExName(String exName) {
        this.exName = exName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
