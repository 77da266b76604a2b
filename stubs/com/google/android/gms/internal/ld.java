// Stand-in for Gson's (obfuscated) TypeAdapterFactory, as called by ll.java.
package com.google.android.gms.internal;

public interface ld {
    <T> lc<T> a(kn gson, mg<T> type);
}
