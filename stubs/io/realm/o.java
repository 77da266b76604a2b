// Stand-in for Realm's (obfuscated) RealmModel, a model object.
package io.realm;

public interface o {
}
