/*
 * Plain mutable record of a company entry, holding an int id, a star flag, a company code, a name,
 * a phone number and an image source. Each field is exposed through a getter and setter with no
 * checks.
 */
package com.dorrezo.kuaidi.utils.companylist;

/**
 * A starred express company of the phone book, kept in the FinalDb table of this class; id is its
 * primary key.
 */
public class Company {
    private int id;
    /**
     * Defaults to false until setIsStar is called.
     */
    private boolean isStar;
    /**
     * A free-form string; nothing here checks its value.
     */
    private String companytype;
    private String name;
    private String phone;
    private String imgSrc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setIsStar(boolean isStar) {
        this.isStar = isStar;
    }

    public String getCompanytype() {
        return companytype;
    }

    public void setCompanytype(String companytype) {
        this.companytype = companytype;
    }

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

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }
}
