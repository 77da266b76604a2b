// Stand-in for Realm's RealmObjectProxy, a proxy object.
package io.realm.internal;

public interface j {
}
