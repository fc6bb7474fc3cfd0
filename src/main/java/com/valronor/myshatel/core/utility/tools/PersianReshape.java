package com.Valronor.myshatel.core.utility.tools;

/**
 * Text shaping for the Persian TextViews. Old devices could not join Arabic-script letters, so
 * text was turned into presentation forms before display. Android shapes Persian text itself on
 * every version this app supports, so the text is returned as given; digits, Persian or Latin,
 * are kept as they are.
 */
public class PersianReshape {

    public static String reshape(String text) {
        return text;
    }
}
