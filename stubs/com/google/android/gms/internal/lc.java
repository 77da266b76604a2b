// Stand-in for Gson's (obfuscated) TypeAdapter, as called by ll.java.
package com.google.android.gms.internal;

import java.io.IOException;

public abstract class lc<T> {
    public abstract T b(mh in);

    public abstract void a(mj out, T value) throws IOException;
}
