// Stand-in for Realm's RxObservableFactory, the interface io.realm.a.a implements.
package io.realm.a;

public interface b {
}
