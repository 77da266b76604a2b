/*
 * Decides which classes and fields Gson leaves out when writing or reading JSON. The checks are
 * version annotations, a field-modifier mask, non-static member classes, anonymous or local
 * classes, and the registered ExclusionStrategy lists, which are kept separately for each
 * direction. create asks excludeClass about a type in both directions. When either direction is
 * excluded, it wraps the next adapter in the chain and blanks out only that direction.
 * excludeField runs the same class checks against a field's declared type, after checking the
 * field's own modifiers and whether it is synthetic.
 */
package com.google.android.gms.internal;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Configuration methods never change this instance; they return a modified clone, so the shared
 * instance DEFAULT keeps its defaults.
 */
public final class ll implements TypeAdapterFactory, Cloneable {
    public static final ll DEFAULT = new ll();
    // version to compare annotations against, -1 when not set
    private double version = -1.0d;
    // excluded field modifiers (static | transient)
    private int modifiers = Modifier.TRANSIENT | Modifier.STATIC;
    // whether non-static inner classes are allowed
    private boolean serializeInnerClasses = true;
    // strategies used when serializing
    private List<ExclusionStrategy> serializationStrategies = Collections.emptyList();
    // strategies used when deserializing
    private List<ExclusionStrategy> deserializationStrategies = Collections.emptyList();

    private boolean isValidSince(Since since) {
        // Passes when there is no annotation or its value is at most version; with version = 1.0, 1.0 passes
        // and 1.1 is excluded.
        return since == null || !(since.value() > this.version);
    }

    /**
     * Both bounds must hold: with version 1.0, a Since of 1.0 plus an Until of 1.1 passes, but an
     * Until of 1.0 fails.
     */
    private boolean isValidVersion(Since since, Until until) {
        return isValidSince(since) && isValidUntil(until);
    }

    private boolean isValidUntil(Until until) {
        // The until value must be strictly above version; with version = 1.0, 1.0 is excluded and 1.1 passes.
        return until == null || !(until.value() <= this.version);
    }

    /**
     * Enums are exempt because enum constants that have bodies are anonymous classes, and without
     * this guard they would be excluded.
     */
    private boolean isAnonymousOrLocal(Class<?> clazz) {
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    /**
     * True only for a member class without the static modifier; top-level and static nested
     * classes give false.
     */
    private boolean isInnerClass(Class<?> clazz) {
        return clazz.isMemberClass() && !isStatic(clazz);
    }

    private boolean isStatic(Class<?> clazz) {
        return (clazz.getModifiers() & Modifier.STATIC) != 0;
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        // The raw type is checked, so List<String> and List<Integer> both get the same decision as
        // List.
        Class<? super T> rawType = type.getRawType();
        final boolean skipSerialize = excludeClass(rawType, true);
        final boolean skipDeserialize = excludeClass(rawType, false);
        // Returning null tells Gson this factory does not handle the type, so the lookup moves on
        // to later factories at no extra cost.
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }
        return new TypeAdapter<T>() {
            private TypeAdapter<T> delegate;

            @Override
            public T read(JsonReader in) throws IOException {
                // skipValue consumes the whole value, including nested objects and arrays, so the
                // reader is left at the next token.
                if (skipDeserialize) {
                    in.skipValue();
                    return null;
                }
                return delegate().read(in);
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (skipSerialize) {
                    // An excluded type is written as JSON null in place of its content.
                    out.nullValue();
                } else {
                    delegate().write(out, value);
                }
            }

            // lazily looks up the next adapter for this type
            private TypeAdapter<T> delegate() {
                TypeAdapter<T> d = this.delegate;
                if (d != null) {
                    return d;
                }
                // Passing this factory makes Gson search only past it, so this wrapper is not
                // returned to itself. The lookup waits until first use, so a direction that is
                // always skipped never resolves a delegate.
                d = gson.getDelegateAdapter(ll.this, type);
                this.delegate = d;
                return d;
            }
        };
    }

    /**
     * A shallow clone: the strategy lists are shared by reference until a with-method replaces
     * them. The AssertionError cannot be reached, because the class implements Cloneable.
     */
    protected ll copy() {
        try {
            return (ll) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    /**
     * Each list is copied before adding, so the source instance's list, which may be the immutable
     * empty list, is never modified. With both flags false the result is a plain clone.
     */
    public ll withExclusionStrategy(ExclusionStrategy exclusionStrategy, boolean serialization, boolean deserialization) {
        ll result = copy();
        if (serialization) {
            result.serializationStrategies = new ArrayList<>(this.serializationStrategies);
            result.serializationStrategies.add(exclusionStrategy);
        }
        if (deserialization) {
            result.deserializationStrategies = new ArrayList<>(this.deserializationStrategies);
            result.deserializationStrategies.add(exclusionStrategy);
        }
        return result;
    }

    /**
     * Replaces the mask rather than adding to it: withModifiers(Modifier.STATIC) lets transient
     * fields through again, and no arguments gives a mask of 0.
     */
    public ll withModifiers(int... modifiers) {
        ll result = copy();
        result.modifiers = 0;
        for (int i : modifiers) {
            result.modifiers |= i;
        }
        return result;
    }

    /**
     * The checks run in order and the first match returns true. Strategies are consulted only
     * after every built-in check passes, and the serialize flag picks the list.
     */
    public boolean excludeClass(Class<?> clazz, boolean serialize) {
        if (this.version != -1.0d && !isValidVersion(clazz.getAnnotation(Since.class), clazz.getAnnotation(Until.class))) {
            return true;
        }
        if (!this.serializeInnerClasses && isInnerClass(clazz)) {
            return true;
        }
        if (isAnonymousOrLocal(clazz)) {
            return true;
        }
        for (ExclusionStrategy exclusionStrategy : serialize ? this.serializationStrategies : this.deserializationStrategies) {
            if (exclusionStrategy.shouldSkipClass(clazz)) {
                return true;
            }
        }
        return false;
    }

    public boolean excludeField(Field field, boolean serialize) {
        // With the default mask, transient and static fields are skipped.
        if ((this.modifiers & field.getModifiers()) != 0) {
            return true;
        }
        if (this.version != -1.0d && !isValidVersion(field.getAnnotation(Since.class), field.getAnnotation(Until.class))) {
            return true;
        }
        // Synthetic fields have no counterpart in the source, so they are always skipped.
        if (field.isSynthetic()) {
            return true;
        }
        // These checks apply to the field's declared type; for example, a field typed as a
        // non-static member class is skipped when inner classes are disallowed.
        if (!this.serializeInnerClasses && isInnerClass(field.getType())) {
            return true;
        }
        if (isAnonymousOrLocal(field.getType())) {
            return true;
        }
        List<ExclusionStrategy> list = serialize ? this.serializationStrategies : this.deserializationStrategies;
        // Returning early avoids building a FieldAttributes when no entries are registered.
        if (list.isEmpty()) {
            return false;
        }
        FieldAttributes fieldAttributes = new FieldAttributes(field);
        for (ExclusionStrategy exclusionStrategy : list) {
            if (exclusionStrategy.shouldSkipField(fieldAttributes)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Object clone() {
        return copy();
    }
}
