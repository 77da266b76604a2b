// Stand-in for Gson's (obfuscated) TypeToken, as called by ll.java.
package com.google.android.gms.internal;

public final class mg<T> {
    private final Class<? super T> rawType;

    public mg(Class<? super T> rawType) {
        this.rawType = rawType;
    }

    public Class<? super T> a() {
        return rawType;
    }
}
