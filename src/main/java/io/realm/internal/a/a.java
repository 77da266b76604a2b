/*
 * Builds one lookup from each model class to the k instance that lists it, then forwards each
 * per-class call to that instance. The constructor collects every class from each argument's a()
 * set, so the combined a() is the union of them all. A call for a class that no argument listed
 * throws IllegalArgumentException. b() reports true only when every mapped instance does.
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

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Combines several {@link k} instances; each model class is handled by the one that declares it.
 */
public class a extends k {

    // Key is the model class, value is the mediator containing an implementation for that model class.
    private final Map<Class<? extends o>, k> mediators;

    public a(k... mediators) {
        Map<Class<? extends o>, k> map = new HashMap<>();
        // A null varargs array gives an empty map, so a() is empty and every per-class call
        // throws.
        if (mediators != null) {
            for (k mediator : mediators) {
                for (Class<? extends o> clazz : mediator.a()) {
                    // put replaces any earlier entry, so when two arguments list the same class
                    // the later one wins: for a(m1, m2) where both list X, X is routed to m2.
                    map.put(clazz, mediator);
                }
            }
        }
        // Wrapped read-only, so the key set handed out by a() cannot alter the routing.
        this.mediators = Collections.unmodifiableMap(map);
    }

    @Override
    public RealmObjectSchema a(Class<? extends o> clazz, RealmSchema schema) {
        return getMediator(clazz).a(clazz, schema);
    }

    @Override
    public Table a(Class<? extends o> clazz, SharedRealm sharedRealm) {
        return getMediator(clazz).a(clazz, sharedRealm);
    }

    @Override
    public io.realm.internal.b a(Class<? extends o> clazz, SharedRealm sharedRealm, boolean writable) {
        return getMediator(clazz).a(clazz, sharedRealm, writable);
    }

    @Override
    public String a(Class<? extends o> clazz) {
        return getMediator(clazz).a(clazz);
    }

    @Override
    public <E extends o> E a(Class<E> clazz, Object baseRealm, l objectContext, io.realm.internal.b columnInfo, boolean writable, List<String> excludeFields) {
        return getMediator(clazz).a(clazz, baseRealm, objectContext, columnInfo, writable, excludeFields);
    }

    @Override
    public Set<Class<? extends o>> a() {
        return mediators.keySet();
    }

    @Override
    public <E extends o> E a(i realm, E realmObject, boolean update, Map<o, j> cache) {
        // The lookup key is Util.a applied to the object's runtime class, not the runtime class
        // itself.
        return getMediator(Util.a(realmObject.getClass())).a(realm, realmObject, update, cache);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean b() {
        // Checks one entry per class, so an instance listing three classes is asked three times;
        // an empty map returns true.
        for (Map.Entry<Class<? extends o>, k> entry : mediators.entrySet()) {
            if (!entry.getValue().b()) {
                return false;
            }
        }
        return true;
    }

    // Return the mediator implementation for the given model class
    private k getMediator(Class<? extends o> clazz) {
        k mediator = mediators.get(clazz);
        if (mediator == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }
}
