// Stand-in for the Firebase Cloud Messaging class com.google.firebase.messaging.RemoteMessage,
// written for this project from how the app calls it. Google's push server is not rebuilt: this
// is a plain value a host (or a test) creates and hands to FirebaseMessagingService.onMessageReceived.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A received push message: who sent it and its key/value data payload. */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    /**
     * A message from a sender with a data payload. A null payload counts as empty; the payload is
     * copied, so later changes to the given map do not show.
     */
    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data == null
                ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<String, String>(data));
    }

    /** The sender, or null if none was given. */
    public String getFrom() {
        return from;
    }

    /** The data payload, never null and not modifiable. */
    public Map<String, String> getData() {
        return data;
    }
}
