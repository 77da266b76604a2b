// Stand-in for the (obfuscated) Gson serializer, as called by ll.java: it only looks up adapters.
package com.google.android.gms.internal;

import java.util.List;

public final class kn {
    private final List<ld> factories;

    public kn(ld... factories) {
        this.factories = List.of(factories);
    }

    /** Adapter of the first factory after skipPast (from the start if skipPast is not listed). */
    public <T> lc<T> a(ld skipPast, mg<T> type) {
        for (int i = factories.indexOf(skipPast) + 1; i < factories.size(); i++) {
            lc<T> adapter = factories.get(i).a(this, type);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("No adapter for " + type.a());
    }
}
