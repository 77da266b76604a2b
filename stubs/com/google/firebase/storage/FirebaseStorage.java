// Stand-in for Firebase Storage's FirebaseStorage (its client isn't served and its server can't be
// reached): files under the folder that the system property "lornenia.storage" names (default
// stubs/storage).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    public static final String FOLDER_PROPERTY = "lornenia.storage";

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty(FOLDER_PROPERTY, "stubs/storage")), "");
    }
}
