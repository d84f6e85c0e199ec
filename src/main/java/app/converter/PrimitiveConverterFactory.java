package app.converter;

import c7.j_2;

import gd.i0_2;
import gd.i_2;

import h.c_2;
import h.d_2;
import h.e_2;
import h.f_2;
import h.g_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import lc.f0_2;

/**
 * Only String, the boxed primitives and their primitive types are handled. Every other type gets
 * null from both methods.
 */
public final class PrimitiveConverterFactory extends i_2.a_2 {
    @Nullable
    @Override
    public final i_2<f0_2, ?> b(final Type type, final Annotation[] annotations, final i0_2 retrofit) {
        // Each value type has its own response converter, and the boxed and primitive forms share
        // it.
        if (type == String.class) {
            return g_2.K;
        }
        if (type == Boolean.class || type == boolean.class) {
            return h.a_2.j;
        }
        if (type == Byte.class || type == byte.class) {
            return h.b_2.j;
        }
        if (type == Character.class || type == char.class) {
            return c_2.j;
        }
        if (type == Double.class || type == double.class) {
            return d_2.j;
        }
        if (type == Float.class || type == float.class) {
            return e_2.j;
        }
        if (type == Integer.class || type == int.class) {
            return f_2.j;
        }
        if (type == Long.class || type == long.class) {
            return a1.a_2.j;
        }
        if (type == Short.class || type == short.class) {
            return j_2.j;
        }
        return null;
    }

    @Nullable
    @Override
    public final i_2 a(final Type type) {
        // Request bodies accept the same set of types, and all of them use the one plain-text
        // converter.
        if (type != String.class
                && type != Boolean.class
                && type != boolean.class
                && type != Byte.class
                && type != byte.class
                && type != Character.class
                && type != char.class
                && type != Double.class
                && type != double.class
                && type != Float.class
                && type != float.class
                && type != Integer.class
                && type != int.class
                && type != Long.class
                && type != long.class
                && type != Short.class
                && type != short.class) {
            return null;
        }
        return StringRequestBodyConverter.INSTANCE;
    }
}
