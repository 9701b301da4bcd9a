/*
 * Holds one static helper that checks whether a string is blank.
 */
package com.dorrezo.kuaidi.utils.jpush;

public class ExampleUtil {

    //null、空串或只有空白都算空
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
