/*
 * Restricts a wrapped k instance to a subset of its classes: the constructor keeps only those
 * requested classes that the source's a() also contains. Every per-class call first checks that
 * subset and throws IllegalArgumentException for a class outside it. Otherwise it passes the call
 * unchanged to the wrapped instance. b() is not filtered and reflects the wrapped instance alone.
 */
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

    private final Set<Class<? extends o>> allowedClasses;
    private final k originalMediator;

    /**
     * allowedClasses must be non-null whenever source is non-null, since it is iterated; a null
     * source yields an empty subset.
     */
    public b(k source, Collection<Class<? extends o>> allowedClasses) {
        this.originalMediator = source;
        Set<Class<? extends o>> allowed = new HashSet<>();
        if (source != null) {
            Set<Class<? extends o>> sources = source.a();
            // For a source listing {A, B} and a request of {B, C}, the exposed set is {B}; C is
            // dropped silently rather than rejected.
            for (Class<? extends o> clazz : allowedClasses) {
                if (sources.contains(clazz)) {
                    allowed.add(clazz);
                }
            }
        }
        this.allowedClasses = Collections.unmodifiableSet(allowed);
    }

    @Override
    public RealmObjectSchema a(Class<? extends o> clazz, RealmSchema schema) {
        // Checked before delegating, so the wrapped instance never receives a class outside the
        // subset.
        checkSchemaHasClass(clazz);
        return originalMediator.a(clazz, schema);
    }

    @Override
    public Table a(Class<? extends o> clazz, SharedRealm sharedRealm) {
        checkSchemaHasClass(clazz);
        return originalMediator.a(clazz, sharedRealm);
    }

    @Override
    public io.realm.internal.b a(Class<? extends o> clazz, SharedRealm sharedRealm, boolean writable) {
        checkSchemaHasClass(clazz);
        return originalMediator.a(clazz, sharedRealm, writable);
    }

    @Override
    public String a(Class<? extends o> clazz) {
        checkSchemaHasClass(clazz);
        return originalMediator.a(clazz);
    }

    @Override
    public <E extends o> E a(Class<E> clazz, Object baseRealm, l objectContext, io.realm.internal.b columnInfo, boolean writable, List<String> excludeFields) {
        checkSchemaHasClass(clazz);
        return originalMediator.a(clazz, baseRealm, objectContext, columnInfo, writable, excludeFields);
    }

    @Override
    public Set<Class<? extends o>> a() {
        return allowedClasses;
    }

    @Override
    public <E extends o> E a(i realm, E realmObject, boolean update, Map<o, j> cache) {
        // As in the composite, the check uses Util.a of the object's runtime class rather than the
        // runtime class itself.
        checkSchemaHasClass(Util.a(realmObject.getClass()));
        return originalMediator.a(realm, realmObject, update, cache);
    }

    @Override
    public boolean b() {
        // A null source gives true here, even though every per-class call on this wrapper throws.
        if (originalMediator == null) {
            return true;
        }
        return originalMediator.b();
    }

    // Throws if the class is not among the exposed ones
    private void checkSchemaHasClass(Class<? extends o> clazz) {
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
