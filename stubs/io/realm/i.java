// Stand-in for Realm's BaseRealm, as passed through the mediators.
package io.realm;

public class i {
}
