// Stand-in for Realm's RealmSchema, as passed through the mediators.
package io.realm;

public class RealmSchema {
}
