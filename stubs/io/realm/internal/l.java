// Stand-in for Realm's object context, as passed through the mediators.
package io.realm.internal;

public class l {
}
