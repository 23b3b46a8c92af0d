package com.android.isnail;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric makes a new Application for each test, while the SDK's singletons keep the first
 * one's context: tests clear them first, as a new process would have them.
 */
public final class Singletons {
    public static void reset(Class<?>... classes) throws Exception {
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && !f.getType().isPrimitive() && f.getType() != String.class) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }
}
