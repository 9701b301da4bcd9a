package com.dorrezo.kuaidi.utils.companylist;

/**
 * One express company in a letter-grouped list: companytype is its code (e.g. "shunfeng"),
 * sortLetters the upper-case pinyin initial of its name ("#" when not a letter).
 */
public class PhoneModel {
    private String name;
    private String phone = "";
    private String companytype;
    private String imgSrc;
    private String sortLetters;
    private boolean isStar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompanytype() {
        return companytype;
    }

    public void setCompanytype(String companytype) {
        this.companytype = companytype;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setIsStar(boolean isStar) {
        this.isStar = isStar;
    }
}
