// Stand-in for Gson's (obfuscated) ExclusionStrategy, as called by ll.java.
package com.google.android.gms.internal;

public interface kj {
    boolean a(kk fieldAttributes);

    boolean a(Class<?> clazz);
}
