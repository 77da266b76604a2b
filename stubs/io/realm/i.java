// Stand-in for Realm's (obfuscated) BaseRealm, as passed through the mediators.
package io.realm;

public class i {
}
