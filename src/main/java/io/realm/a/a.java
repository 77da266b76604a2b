package io.realm.a;

import io.realm.o;
import io.realm.r;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Holds per-thread maps from r and o instances to Integer.
 */
public class a implements b {

    // One identity map per thread for each kind of tracked object.
    ThreadLocal<a_2<r>> a = new ThreadLocal<a_2<r>>() {

        @Override
        protected a_2<r> initialValue() {
            return a();
        }

        protected a_2<r> a() {
            return new a_2<>();
        }
    };

    ThreadLocal<a_2<o>> b = new ThreadLocal<a_2<o>>() {

        @Override
        protected a_2<o> initialValue() {
            return a();
        }

        protected a_2<o> a() {
            return new a_2<>();
        }
    };

    @Override
    public boolean equals(Object object) {
        // Equality ignores state, including the thread-local maps.
        return object instanceof a;
    }

    @Override
    public int hashCode() {
        // All instances are equal to each other, so they share one hash code.
        return 37;
    }

    private static class a_2<K> {
        /**
         * Identity keys: distinct instances that are equals() still get separate entries.
         */
        private final Map<K, Integer> a = new IdentityHashMap<K, Integer>();
    }
}
