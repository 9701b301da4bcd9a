/*
 * Holds a display name and a mutable photo list; getPhotos returns the live list, which callers
 * fill directly. The constructor is package-private, so only this package creates directories.
 */
package com.dorrezo.kuaidi.utils;

import com.dorrezo.kuaidi.utils.photocrop.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册（图片所在的文件夹）
 */
public class PhotoDirectory {
    private String name;
    private List<Photo> photos = new ArrayList<>();

    PhotoDirectory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
