// Stand-in for Realm's (obfuscated) ColumnInfo, as returned by the mediators.
package io.realm.internal;

public abstract class b {
}
