/*
 * Hands every caller the default FirebaseDatabase of the app's Firebase app.
 */
package com.lornenia.lornenia.Database;

import com.google.firebase.database.FirebaseDatabase;

public class DatabaseInstance {

    public static FirebaseDatabase getFirebaseInstance() {
        return FirebaseDatabase.getInstance();
    }
}
