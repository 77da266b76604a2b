/*
 * Tests classes a and b of this package over M, a fake whose one-argument a returns its label,
 * whose a() returns its class set and whose four-argument a stores its label in the static hit.
 * The first is expected to route each class to an M that holds it, with the later M taking B from
 * m1, and to throw IllegalArgumentException for C. The second should keep only listed classes that
 * m1 also holds. Instances of io.realm.a.a must be equal, with equal hashes.
 */
package io.realm.internal.a;

import static org.junit.Assert.*;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.i;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.j;
import io.realm.internal.k;
import io.realm.internal.l;
import io.realm.o;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class MediatorTest {
    static class A implements o {}
    static class B implements o {}
    static class C implements o {}
    static class AProxy extends A implements j {}
    static String hit;

    static class M extends k {
        final String n;
        final Set<Class<? extends o>> s;
        M(String n, Set<Class<? extends o>> s) { this.n = n; this.s = s; }
        public RealmObjectSchema a(Class<? extends o> c, RealmSchema x) { return null; }
        public Table a(Class<? extends o> c, SharedRealm x) { return null; }
        public io.realm.internal.b a(Class<? extends o> c, SharedRealm x, boolean w) { return null; }
        public String a(Class<? extends o> c) { return n; }
        public <E extends o> E a(Class<E> c, Object r, l x, io.realm.internal.b i, boolean w, List<String> f) { return null; }
        public Set<Class<? extends o>> a() { return s; }
        public <E extends o> E a(i r, E e, boolean u, Map<o, j> m) { hit = n; return e; }
        public boolean b() { return true; }
    }

    static final M m1 = new M("m1", Set.of(A.class, B.class));

    @Test public void composite() {
        a m = new a(m1, new M("m2", Set.of(B.class)));
        assertEquals("m1", m.a(A.class));
        assertEquals("m2", m.a(B.class));
        assertThrows(IllegalArgumentException.class, () -> m.a(C.class));
        AProxy p = new AProxy();
        // The object passed is an AProxy, a subclass of A, and the test expects m1, the M holding
        // A, to handle it and return it unchanged.
        assertSame(p, m.a(null, p, false, null));
        assertEquals("m1", hit);
    }

    @Test public void filter() {
        b m = new b(m1, List.of(A.class, C.class));
        // Of the listed A and C, only A is in m1's set, so the result is {A}, and B, which m1
        // holds but the list omits, must be rejected.
        assertEquals(Set.of(A.class), m.a());
        assertEquals("m1", m.a(A.class));
        assertThrows(IllegalArgumentException.class, () -> m.a(B.class));
    }

    @Test public void observableFactoriesEqual() {
        io.realm.a.a f = new io.realm.a.a();
        assertEquals(f, new io.realm.a.a());
        assertEquals(f.hashCode(), new io.realm.a.a().hashCode());
        assertNotEquals(f, new Object());
    }
}
