package com.dorrezo.kuaidi.db;

/**
 * FinalDb row of the address-search history (AddressinputActivity): name is the typed keyword,
 * isbn the area it was searched in, as "省-市-区". id is the table's primary key.
 */
public class Address {
    private int id;
    private String name;
    private String isbn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }
}
