// Stand-in for Realm's Table (native handle), as returned by the mediators.
package io.realm.internal;

public class Table {
}
