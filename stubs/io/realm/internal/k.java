// Stand-in for Realm's RealmProxyMediator, with the methods io.realm.internal.a.a and b override.
package io.realm.internal;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.i;
import io.realm.o;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class k {
    public abstract RealmObjectSchema a(Class<? extends o> clazz, RealmSchema schema);

    public abstract Table a(Class<? extends o> clazz, SharedRealm sharedRealm);

    public abstract b a(Class<? extends o> clazz, SharedRealm sharedRealm, boolean writable);

    public abstract String a(Class<? extends o> clazz);

    public abstract <E extends o> E a(Class<E> clazz, Object baseRealm, l objectContext, b columnInfo, boolean writable, List<String> excludeFields);

    public abstract Set<Class<? extends o>> a();

    public abstract <E extends o> E a(i realm, E realmObject, boolean update, Map<o, j> cache);

    public abstract boolean b();
}
