// Stand-in for Realm's SharedRealm (native handle), as passed through the mediators.
package io.realm.internal;

public class SharedRealm {
}
