// Stand-in for the ksoap2-android class org.ksoap2.SoapFault, written for this project,
// with only the members the app calls: thrown when the response Body holds a SOAP Fault.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
