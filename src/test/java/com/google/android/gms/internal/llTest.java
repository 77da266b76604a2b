/*
 * Tests of which fields and classes ll.DEFAULT and its variants report as excluded, using Gson's
 * ExclusionStrategy, @Since, @Until and TypeAdapterFactory. The subjects are llTest's own fixture
 * fields and nested types. Helpers build variants with a custom strategy or with a private field
 * set by reflection, and skip asks about one named field with the flag true.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.*;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Modifier;
import org.junit.Test;

public class llTest {
    static int s;
    transient int t;
    int p;
    @Since(1.0) int sinceEq;
    @Since(1.1) int sinceAbove;
    @Until(1.0) int untilEq;
    Inner inner;

    class Inner {}

    @Since(1.1) static class Newer {}

    enum E { X {} }

    // Skips the class Newer and fields named p in one direction.
    static ll only(boolean serialize) {
        return ll.DEFAULT.withExclusionStrategy(new ExclusionStrategy() {
            public boolean shouldSkipField(FieldAttributes f) { return f.getName().equals("p"); }
            public boolean shouldSkipClass(Class<?> c) { return c == Newer.class; }
        }, serialize, !serialize);
    }

    /**
     * Sets the named private field on the result of ll.DEFAULT.copy() by reflection, so a test can
     * vary settings such as version or serializeInnerClasses.
     */
    static ll with(String name, Object value) throws Exception {
        ll x = ll.DEFAULT.copy();
        var f = ll.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(x, value);
        return x;
    }

    static boolean skip(ll x, String field) throws Exception {
        return x.excludeField(llTest.class.getDeclaredField(field), true);
    }

    @Test public void fieldRules() throws Exception {
        assertTrue(skip(ll.DEFAULT, "s") && skip(ll.DEFAULT, "t"));
        assertFalse(skip(ll.DEFAULT, "p") || skip(ll.DEFAULT, "sinceAbove"));
        ll m = ll.DEFAULT.withModifiers(Modifier.TRANSIENT);
        assertTrue(skip(m, "t") && !skip(m, "s"));
        // With version 1.0, @Since(1.0) is expected to be kept, while @Since(1.1), @Until(1.0) and
        // the @Since(1.1) class Newer are skipped.
        ll v = with("version", 1.0);
        assertFalse(skip(v, "sinceEq"));
        assertTrue(skip(v, "sinceAbove") && skip(v, "untilEq") && v.excludeClass(Newer.class, true));
        // only(true) skips p when the flag is true but not when it is false.
        assertTrue(skip(only(true), "p") && !only(true).excludeField(llTest.class.getDeclaredField("p"), false));
    }

    @Test public void classRules() throws Exception {
        class Local {}
        assertTrue(ll.DEFAULT.excludeClass(Local.class, true) && ll.DEFAULT.excludeClass(new Object() {}.getClass(), true));
        // The class of E.X is an anonymous subclass from the constant's body, yet it is expected
        // to pass, as is the inner class Inner.
        assertFalse(ll.DEFAULT.excludeClass(E.X.getClass(), true) || ll.DEFAULT.excludeClass(Inner.class, true));
        ll noInner = with("serializeInnerClasses", false);
        // With serializeInnerClasses false, Inner and the field of that type are expected to be
        // skipped, but the static nested Newer is not.
        assertTrue(noInner.excludeClass(Inner.class, true) && skip(noInner, "inner"));
        assertFalse(noInner.excludeClass(Newer.class, true));
        assertTrue(only(true).excludeClass(Newer.class, true) && !only(true).excludeClass(Newer.class, false));
    }

    @Test public void factory() throws Exception {
        class Local {}
        assertNull(ll.DEFAULT.create(new Gson(), TypeToken.get(String.class)));
        // Local is excluded, so the returned adapter is expected to write null and, on read, to
        // consume the whole next value: after the object {"x":1} the reader sits on 2.
        TypeAdapter<Local> skipped = ll.DEFAULT.create(new Gson(), TypeToken.get(Local.class));
        StringWriter w = new StringWriter();
        skipped.write(new JsonWriter(w), new Local());
        assertEquals("null", w.toString());
        JsonReader r = new JsonReader(new StringReader("[{\"x\":1},2]"));
        r.beginArray();
        assertNull(skipped.read(r));
        assertEquals(2, r.nextInt());
        TypeAdapterFactory marker = new TypeAdapterFactory() {
            public <T> TypeAdapter<T> create(Gson g, TypeToken<T> t) {
                return new TypeAdapter<T>() {
                    public T read(JsonReader in) { return null; }
                    public void write(JsonWriter out, T v) throws IOException { out.value("m"); }
                };
            }
        };
        ll readSkipped = only(false);
        w = new StringWriter();
        // readSkipped excludes Newer only for the false flag, so writing is expected to go on to
        // marker, registered earlier, and print "m".
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(marker).registerTypeAdapterFactory(readSkipped).create();
        readSkipped.create(gson, TypeToken.get(Newer.class)).write(new JsonWriter(w), null);
        assertEquals("\"m\"", w.toString());
    }
}
