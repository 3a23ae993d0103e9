package com.google.gson.s;

import com.google.gson.internal.b_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Type token. Equality compares the stored Type values, not the token's class, and the hash comes
 * from that Type.
 */
public class a<T> {
    final Class<? super T> a_4;
    final Type b;
    final int c;

    /**
     * For use through an anonymous subclass. The type argument is read from its generic
     * superclass, so new a<List<String>>(){} captures List<String>.
     */
    protected a() {
        this.b = b(getClass());
        this.a_4 = (Class<? super T>) b_2.e(this.b);
        // The Type never changes after construction, so its hash is computed once here.
        this.c = this.b.hashCode();
    }

    a(Type type) {
        com.google.gson.internal.a.a(type);
        this.b = b_2.b((Type) type);
        this.a_4 = (Class<? super T>) b_2.e(this.b);
        this.c = this.b.hashCode();
    }

    static Type b(Class<?> cls) {
        Type genericSuperclass = cls.getGenericSuperclass();
        // A subclass with no type argument yields a plain Class here, so there is nothing to
        // capture.
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return b_2.b(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
    }

    public static a<?> a(Type type) {
        return new a(type);
    }

    public static <T> a<T> a(Class<T> cls) {
        return new a(cls);
    }

    public final Class<? super T> a() {
        return this.a_4;
    }

    public final Type b() {
        return this.b;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof a) && b_2.a(this.b, ((a) obj).b);
    }

    @Override
    public final int hashCode() {
        return this.c;
    }

    @Override
    public final String toString() {
        return b_2.h(this.b);
    }
}
