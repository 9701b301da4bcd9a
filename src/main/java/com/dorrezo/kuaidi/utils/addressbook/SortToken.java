package com.dorrezo.kuaidi.utils.addressbook;

/**
 * Spellings of a contact's sort key: simpleSpell holds the initials, wholeSpell the whole pinyin,
 * chName the Chinese characters.
 */
public class SortToken {
    public String simpleSpell = "";
    public String wholeSpell = "";
    public String chName = "";
}
