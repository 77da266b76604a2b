// Stand-in for Realm's RealmModel, a model object.
package io.realm;

public interface o {
}
