package com.Valronor.myshatel.core.utility.tools;

/**
 * Persian text helpers.
 */
public class PersianUtility {

    private static final char[] PERSIAN_DIGITS = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

    /**
     * Replaces the Latin digits 0-9 with the Persian digits ۰-۹ and keeps everything else, e.g.
     * "1402/7/5" gives "۱۴۰۲/۷/۵". null gives null.
     */
    public String convertEnNumerToFaNumber(String text) {
        if (text == null)
            return null;
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9')
                chars[i] = PERSIAN_DIGITS[chars[i] - '0'];
        }
        return new String(chars);
    }
}
