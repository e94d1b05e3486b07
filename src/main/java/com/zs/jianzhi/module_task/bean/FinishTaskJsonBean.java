/*
 * Write-only completion body: a remark plus a list of FilesBean entries, each describing one
 * uploaded file by name, extension, path and size.
 */
package com.zs.jianzhi.module_task.bean;

import java.util.List;

/**
 * Body of a task completion: the remark and the uploaded files.
 */
public class FinishTaskJsonBean {

    private String remark;
    private List<FilesBean> files;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public static class FilesBean {
        private String name;
        private String extensions;
        private String fullPath;
        /**
         * size is a long, so file sizes above Integer.MAX_VALUE bytes, about 2 GB, still fit; an
         * unset size stays 0.
         */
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
}
