// Stand-in for Realm's (obfuscated) RealmObjectProxy, a proxy object.
package io.realm.internal;

public interface j {
}
