/*
 * Enum with a single constant carrying the report type string "Invoice".
 */
package com.Valronor.myshatel.core.utility.tools;

public enum  Common {
    reportType("Invoice");

    private final String type;

    Common(String s) {
        type = s;
    }

    public String getReportType() {
        return this.type;
    }

}
