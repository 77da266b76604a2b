// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (a server that commands devices; this
// device has no Play services): it only records the topics subscribed to.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    /** This stand-in's record of the subscriptions. */
    public Set<String> getTopics() {
        return topics;
    }
}
