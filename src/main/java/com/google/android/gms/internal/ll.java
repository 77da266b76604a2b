package com.google.android.gms.internal;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Configuration methods never change this instance; they return a modified clone, so the shared
 * instance a keeps its defaults.
 */
public final class ll implements ld, Cloneable {
    public static final ll a = new ll();
    // version to compare annotations against, -1 when not set
    private double b = -1.0d;
    // excluded field modifiers (static | transient)
    private int c = 136;
    // whether non-static inner classes are allowed
    private boolean d = true;
    // strategies used when serializing
    private List<kj> e = Collections.emptyList();
    // strategies used when deserializing
    private List<kj> f = Collections.emptyList();

    private boolean a(lg since) {
        // Passes when there is no annotation or its value is at most b; with b = 1.0, 1.0 passes
        // and 1.1 is excluded.
        return since == null || !(since.a() > this.b);
    }

    private boolean a(lg since, lh until) {
        return a(since) && a(until);
    }

    private boolean a(lh until) {
        // The until value must be strictly above b; with b = 1.0, 1.0 is excluded and 1.1 passes.
        return until == null || !(until.a() <= this.b);
    }

    private boolean a(Class<?> clazz) {
        // Enums are exempt because an enum constant with a body is itself an anonymous class.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    private boolean b(Class<?> clazz) {
        return clazz.isMemberClass() && !c(clazz);
    }

    private boolean c(Class<?> clazz) {
        // 8 is the static modifier bit.
        return (clazz.getModifiers() & 8) != 0;
    }

    @Override
    public <T> lc<T> a(final kn gson, final mg<T> type) {
        Class<? super T> rawType = type.a();
        final boolean skipSerialize = a(rawType, true);
        final boolean skipDeserialize = a(rawType, false);
        // Returning null means this type needs no wrapping in either direction.
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }
        return new lc<T>() {
            private lc<T> f;

            @Override
            public T b(mh in) {
                if (skipDeserialize) {
                    in.n();
                    return null;
                }
                return a().b(in);
            }

            @Override
            public void a(mj out, T value) throws IOException {
                if (skipSerialize) {
                    out.f();
                } else {
                    a().a(out, value);
                }
            }

            // lazily looks up the next adapter for this type
            private lc<T> a() {
                // The delegate is looked up on first use only and then cached for later calls.
                lc<T> d = this.f;
                if (d != null) {
                    return d;
                }
                d = gson.a(ll.this, type);
                this.f = d;
                return d;
            }
        };
    }

    protected ll a() {
        try {
            return (ll) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since this class implements Cloneable.
            throw new AssertionError();
        }
    }

    public ll a(kj exclusionStrategy, boolean serialization, boolean deserialization) {
        ll result = a();
        if (serialization) {
            // The list is copied before adding, so the source instance and its possibly immutable
            // empty list stay unchanged.
            result.e = new ArrayList<>(this.e);
            result.e.add(exclusionStrategy);
        }
        if (deserialization) {
            result.f = new ArrayList<>(this.f);
            result.f.add(exclusionStrategy);
        }
        return result;
    }

    public ll a(int... modifiers) {
        ll result = a();
        // Replaces the default mask instead of adding to it; with no arguments no modifier
        // excludes a field.
        result.c = 0;
        for (int i : modifiers) {
            result.c |= i;
        }
        return result;
    }

    public boolean a(Class<?> clazz, boolean serialize) {
        if (this.b != -1.0d && !a(clazz.getAnnotation(lg.class), clazz.getAnnotation(lh.class))) {
            return true;
        }
        if (!this.d && b(clazz)) {
            return true;
        }
        if (a(clazz)) {
            return true;
        }
        for (kj exclusionStrategy : serialize ? this.e : this.f) {
            if (exclusionStrategy.a(clazz)) {
                return true;
            }
        }
        return false;
    }

    public boolean a(Field field, boolean serialize) {
        // With the default mask 136 (128 | 8), transient and static fields are skipped.
        if ((this.c & field.getModifiers()) != 0) {
            return true;
        }
        if (this.b != -1.0d && !a(field.getAnnotation(lg.class), field.getAnnotation(lh.class))) {
            return true;
        }
        if (field.isSynthetic()) {
            return true;
        }
        if (!this.d && b(field.getType())) {
            return true;
        }
        if (a(field.getType())) {
            return true;
        }
        List<kj> list = serialize ? this.e : this.f;
        // Returning early avoids building a kk when no entries are registered.
        if (list.isEmpty()) {
            return false;
        }
        kk fieldAttributes = new kk(field);
        for (kj exclusionStrategy : list) {
            if (exclusionStrategy.a(fieldAttributes)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Object clone() {
        return a();
    }
}
