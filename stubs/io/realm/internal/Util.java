// Stand-in for Realm's internal Util, with the model-class lookup the mediators use.
package io.realm.internal;

import io.realm.o;

public final class Util {
    /** The model class of a proxy class (its superclass), else the class itself. */
    public static Class<? extends o> a(Class<? extends o> clazz) {
        Class<?> superclass = clazz.getSuperclass();
        if (j.class.isAssignableFrom(clazz) && superclass != Object.class) {
            return superclass.asSubclass(o.class);
        }
        return clazz;
    }
}
