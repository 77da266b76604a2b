package io.realm.internal.a;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.i;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.j;
import io.realm.internal.k;
import io.realm.internal.l;
import io.realm.o;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wraps a {@link k} and exposes only those of the given classes that it also knows.
 */
public class b extends k {

    private final Set<Class<? extends o>> b;
    private final k a;

    /**
     * Keeps only the intersection of allowedClasses and source.a(), with duplicates collapsed. A
     * null source leaves the set empty, so every per-class call throws. allowedClasses must be
     * non-null whenever source is non-null.
     */
    public b(k source, Collection<Class<? extends o>> allowedClasses) {
        this.a = source;
        Set<Class<? extends o>> allowed = new HashSet<>();
        if (source != null) {
            Set<Class<? extends o>> sources = source.a();
            for (Class<? extends o> clazz : allowedClasses) {
                if (sources.contains(clazz)) {
                    allowed.add(clazz);
                }
            }
        }
        this.b = Collections.unmodifiableSet(allowed);
    }

    @Override
    public RealmObjectSchema a(Class<? extends o> clazz, RealmSchema schema) {
        // The check precedes delegation, so a class outside the allowed set never reaches source,
        // even if source knows it.
        d(clazz);
        return a.a(clazz, schema);
    }

    @Override
    public Table a(Class<? extends o> clazz, SharedRealm sharedRealm) {
        d(clazz);
        return a.a(clazz, sharedRealm);
    }

    @Override
    public io.realm.internal.b a(Class<? extends o> clazz, SharedRealm sharedRealm, boolean writable) {
        d(clazz);
        return a.a(clazz, sharedRealm, writable);
    }

    @Override
    public String a(Class<? extends o> clazz) {
        d(clazz);
        return a.a(clazz);
    }

    @Override
    public <E extends o> E a(Class<E> clazz, Object baseRealm, l objectContext, io.realm.internal.b columnInfo, boolean writable, List<String> excludeFields) {
        d(clazz);
        return a.a(clazz, baseRealm, objectContext, columnInfo, writable, excludeFields);
    }

    @Override
    public Set<Class<? extends o>> a() {
        // Already read-only; callers cannot widen the exposed set.
        return b;
    }

    @Override
    public <E extends o> E a(i realm, E realmObject, boolean update, Map<o, j> cache) {
        d(Util.a(realmObject.getClass()));
        return a.a(realm, realmObject, update, cache);
    }

    @Override
    public boolean b() {
        // With no source there is nothing to check, so this reports true.
        if (a == null) {
            return true;
        }
        return a.b();
    }

    // Throws if the class is not among the exposed ones
    private void d(Class<? extends o> clazz) {
        if (!b.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
