// Stand-in for Realm's ColumnInfo, as returned by the mediators.
package io.realm.internal;

public abstract class b {
}
