/*
 * Plain bean holding a feedback draft's number, text and image path list, each read and written
 * through its own getter and setter.
 */
package com.dorrezo.kuaidi.db;

/**
 * 意见反馈草稿（FinalDb 表），path 为图片副本路径，每个后面带","
 */
public class Feedbackdata {
    private int id;
    private String number;
    private String text;
    private String path;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
