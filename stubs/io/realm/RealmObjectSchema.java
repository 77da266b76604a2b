// Stand-in for Realm's RealmObjectSchema, as returned by the mediators.
package io.realm;

public class RealmObjectSchema {
}
