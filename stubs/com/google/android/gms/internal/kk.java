// Stand-in for Gson's (obfuscated) FieldAttributes, as made by ll.java.
package com.google.android.gms.internal;

import java.lang.reflect.Field;

public final class kk {
    private final Field field;

    public kk(Field f) {
        this.field = f;
    }

    public String a() {
        return field.getName();
    }
}
