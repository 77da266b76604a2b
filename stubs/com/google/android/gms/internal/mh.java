// Stand-in for Gson's (obfuscated) JsonReader, as called by ll.java.
package com.google.android.gms.internal;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

public class mh extends JsonReader {
    public mh(Reader in) {
        super(in);
    }

    /** Skips the next value. */
    public void n() {
        try {
            skipValue();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
