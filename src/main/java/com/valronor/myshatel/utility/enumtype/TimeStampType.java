/*
 * Kinds of timestamp, each with a lowercase key.
 */
package com.Valronor.myshatel.utility.enumtype;

/**
 * Timestamp status types.
 */
public enum TimeStampType {
    CUSTOMER,
    TRAFFIC,
    EXTRAINFO,
    DOMAINTRAFFIC;


    /**
     * Replaces the enum's default text, so string concatenation gives the key, e.g. DOMAINTRAFFIC
     * gives domain_traffic; TimeStampType.valueOf still expects the constant name, not this key.
     */
    @Override
    public String toString() {

        String result = "";
        switch (this) {
            case CUSTOMER:
                result = "customer";
                break;
            case TRAFFIC:
                result = "traffic";
                break;
            case DOMAINTRAFFIC:
                result = "domain_traffic";
                break;
            case EXTRAINFO:
                result = "extra_info";
                break;
        }
        return result;
    }
}
