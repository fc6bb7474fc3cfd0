// Stand-in for the ksoap2-android interface org.ksoap2.serialization.Marshal, written for this
// project, with only the members the app needs: custom reading/writing of one mapped type.
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public interface Marshal {
    /** Called with the parser on the element's start tag; must leave it on the matching end tag. */
    Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException;

    /** Writes the content of an element whose start tag has already been written. */
    void writeInstance(XmlSerializer writer, Object instance) throws IOException;

    /** Registers this marshal, normally with cm.addMapping(...). */
    void register(SoapSerializationEnvelope cm);
}
