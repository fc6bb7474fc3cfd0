/*
 * Kinds of traffic package, each with a numeric code.
 */
package com.Valronor.myshatel.utility.enumtype;

public enum TrafficPackageType {

    Base,
    ExtraUsage,
    Unlimited,
    Limited;

    public int getValue() {

        // Codes run from 1 to 4 in declaration order, e.g. Unlimited is 3; each is set per case,
        // so reordering the constants keeps the codes.
        int result = 0;
        switch (this) {
            case Base:
                result = 1;
                break;
            case ExtraUsage:
                result = 2;
                break;
            case Unlimited:
                result = 3;
                break;
            case Limited:
                result = 4;
                break;
        }
        return result;
    }
}
