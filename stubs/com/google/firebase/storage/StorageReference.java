// Stand-in for Firebase Storage's StorageReference: a path under FirebaseStorage's folder.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StorageReference {
    private final File folder;
    private final String path;

    StorageReference(File folder, String path) {
        this.folder = folder;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(folder, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public String getPath() {
        return path;
    }

    /** This stand-in's download: the file's bytes. */
    public InputStream openStream() throws IOException {
        return new FileInputStream(new File(folder, path));
    }
}
