package com.dorrezo.kuaidi.utils.addressbook;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese text into its pinyin initials, used to sort and group names by letter. The
 * first-level GB2312 characters are ordered by pinyin, so a character's GB2312 code tells its
 * initial: each entry of SECTION is the first code of the letter at the same place in LETTERS.
 * Latin letters and digits stay as they are; any other character becomes '#'.
 */
public class CharacterParser {
    private static final int[] SECTION = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * "李四abc1" gives "lsabc1", "&" gives "#".
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            if (c < 128) {
                buffer.append(Character.isLetterOrDigit(c) ? c : '#');
            } else {
                buffer.append(initial(c));
            }
        }
        return buffer.toString();
    }

    private char initial(char c) {
        try {
            byte[] b = String.valueOf(c).getBytes("GB2312");
            if (b.length == 2) {
                int code = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
                for (int i = 0; i < LETTERS.length(); i++) {
                    if (code >= SECTION[i] && code < SECTION[i + 1]) {
                        return LETTERS.charAt(i);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return '#';
    }
}
