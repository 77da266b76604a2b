package com.google.android.gms.internal;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Modifier;
import org.junit.Test;

public class llTest {
    static int s;
    transient int t;
    int p;
    @lg(a = 1.0) int sinceEq;
    @lg(a = 1.1) int sinceAbove;
    @lh(a = 1.0) int untilEq;
    Inner inner;

    class Inner {}

    @lg(a = 1.1) static class Newer {}

    enum E { X {} }

    // Skips the class Newer and fields named p in one direction.
    static ll only(boolean serialize) {
        return ll.a.a(new kj() {
            public boolean a(kk f) { return f.a().equals("p"); }
            public boolean a(Class<?> c) { return c == Newer.class; }
        }, serialize, !serialize);
    }

    static ll with(String name, Object value) throws Exception {
        ll x = ll.a.a();
        var f = ll.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(x, value);
        return x;
    }

    static boolean skip(ll x, String field) throws Exception {
        return x.a(llTest.class.getDeclaredField(field), true);
    }

    @Test public void fieldRules() throws Exception {
        assertTrue(skip(ll.a, "s") && skip(ll.a, "t"));
        assertFalse(skip(ll.a, "p") || skip(ll.a, "sinceAbove"));
        ll m = ll.a.a(Modifier.TRANSIENT);
        assertTrue(skip(m, "t") && !skip(m, "s"));
        ll v = with("b", 1.0);
        assertFalse(skip(v, "sinceEq"));
        assertTrue(skip(v, "sinceAbove") && skip(v, "untilEq") && v.a(Newer.class, true));
        assertTrue(skip(only(true), "p") && !only(true).a(llTest.class.getDeclaredField("p"), false));
    }

    @Test public void classRules() throws Exception {
        class Local {}
        assertTrue(ll.a.a(Local.class, true) && ll.a.a(new Object() {}.getClass(), true));
        assertFalse(ll.a.a(E.X.getClass(), true) || ll.a.a(Inner.class, true));
        ll noInner = with("d", false);
        assertTrue(noInner.a(Inner.class, true) && skip(noInner, "inner"));
        assertFalse(noInner.a(Newer.class, true));
        assertTrue(only(true).a(Newer.class, true) && !only(true).a(Newer.class, false));
    }

    @Test public void factory() throws Exception {
        class Local {}
        assertNull(ll.a.a(new kn(), new mg<>(String.class)));
        lc<Local> skipped = ll.a.a(new kn(), new mg<>(Local.class));
        StringWriter w = new StringWriter();
        skipped.a(new mj(w), new Local());
        assertEquals("null", w.toString());
        mh r = new mh(new StringReader("[{\"x\":1},2]"));
        r.beginArray();
        assertNull(skipped.b(r));
        assertEquals(2, r.nextInt());
        ld marker = new ld() {
            public <T> lc<T> a(kn g, mg<T> t) {
                return new lc<T>() {
                    public T b(mh in) { return null; }
                    public void a(mj out, T v) throws IOException { out.value("m"); }
                };
            }
        };
        ll readSkipped = only(false);
        w = new StringWriter();
        readSkipped.a(new kn(readSkipped, marker), new mg<>(Newer.class)).a(new mj(w), null);
        assertEquals("\"m\"", w.toString());
    }
}
