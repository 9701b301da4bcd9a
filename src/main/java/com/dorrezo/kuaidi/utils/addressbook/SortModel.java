package com.dorrezo.kuaidi.utils.addressbook;

/**
 * One phone number of a contact. simpleNumber is the number without hyphens and spaces, for
 * searching; sortLetters is the upper-case initial ("#" when it is not a letter).
 */
public class SortModel {
    public String name;
    public String number;
    public String simpleNumber;
    public String sortKey;
    public String sortLetters;
    public SortToken sortToken = new SortToken();

    public SortModel(String name, String number, String sortKey) {
        this.name = name;
        this.number = number;
        this.sortKey = sortKey;
        this.simpleNumber = number.replaceAll("\\-|\\s", "");
    }
}
