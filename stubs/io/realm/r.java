// Stand-in for Realm's tracked type r, whose instances io.realm.a.a counts.
package io.realm;

public interface r {
}
