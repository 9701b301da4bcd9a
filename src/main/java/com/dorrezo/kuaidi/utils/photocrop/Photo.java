/*
 * Serializable holder of one image path, set at construction and read back through getPath.
 */
package com.dorrezo.kuaidi.utils.photocrop;

import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class Photo implements Serializable {
    private String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
