// Stand-in for Gson's (obfuscated) JsonWriter, as called by ll.java.
package com.google.android.gms.internal;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

public class mj extends JsonWriter {
    public mj(Writer out) {
        super(out);
    }

    /** Writes null. */
    public mj f() throws IOException {
        nullValue();
        return this;
    }
}
