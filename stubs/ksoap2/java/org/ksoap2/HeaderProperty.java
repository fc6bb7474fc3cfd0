// Stand-in for the ksoap2-android class org.ksoap2.HeaderProperty, written for this project,
// with only the members the app calls: one HTTP request header sent by the transport.
package org.ksoap2;

public class HeaderProperty {
    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
