/*
 * Traffic domains with fixed numeric codes from getValue.
 */
package com.Valronor.myshatel.utility.enumtype;

/**
 * The enum Traffic domain.
 */
public enum TrafficDomain {

    All,
    TrafficClassIE,
    TrafficClassI;

    /**
     * Gets enum value.
     *
     * @return the value
     */
    public int getValue() {

        // Codes start at 1 in declaration order: All is 1, TrafficClassIE 2, TrafficClassI 3; 0
        // remains only for an unlisted constant.
        int result = 0;
        switch (this) {
            case All:
                result = 1;
                break;
            case TrafficClassIE:
                result = 2;
                break;
            case TrafficClassI:
                result = 3;
                break;
        }
        return result;
    }
}
