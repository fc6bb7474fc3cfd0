// Stand-in for the ksoap2-android class org.ksoap2.serialization.PropertyInfo, written for this
// project, with only the members needed: what a Marshal is told about the element it reads.
package org.ksoap2.serialization;

public class PropertyInfo {
    /** Local name of the element being read. */
    public String name;
    /** Namespace of the element being read. */
    public String namespace;
}
