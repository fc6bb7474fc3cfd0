// Stand-in for the ksoap2-android class org.ksoap2.serialization.SoapPrimitive, written for this
// project, with only the members the app calls: a response element holding only text.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    /** The text value of the element. */
    @Override
    public String toString() {
        return value;
    }
}
