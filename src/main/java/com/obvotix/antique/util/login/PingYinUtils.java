package com.obvotix.antique.util.login;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母
 */
public class PingYinUtils {

    /**
     * GB2312 level-1 characters (区位码 1601 to 5589) are ordered by pinyin; each letter's block
     * starts at the code below (啊 芭 擦 搭 蛾 发 噶 哈 击 喀 垃 妈 拿 哦 啪 期 然 撒 塌 挖 昔 压 匝). The
     * last value ends the table. No pinyin starts with I, U or V.
     */
    private static final int[] SEC_POS_VALUE = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] FIRST_LETTER = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /**
     * Upper-case first pinyin letter of each Chinese character, e.g. "北京" gives "BJ". Latin
     * letters are upper-cased; other characters, rare ones outside GB2312 level 1 included, pass
     * through unchanged.
     */
    public static String converterToFirstSpell(String chines) {
        StringBuilder builder = new StringBuilder();
        for (char c : chines.toCharArray()) {
            builder.append(firstLetter(c));
        }
        return builder.toString();
    }

    private static char firstLetter(char c) {
        if (c < 128) {
            return Character.toUpperCase(c);
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length != 2) {
                return c;
            }
            int code = ((bytes[0] & 0xff) - 0xa0) * 100 + ((bytes[1] & 0xff) - 0xa0);
            for (int i = 0; i < FIRST_LETTER.length; i++) {
                if (code >= SEC_POS_VALUE[i] && code < SEC_POS_VALUE[i + 1]) {
                    return FIRST_LETTER[i];
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return c;
    }
}
