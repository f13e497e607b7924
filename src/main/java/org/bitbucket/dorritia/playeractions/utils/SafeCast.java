package org.bitbucket.dorritia.playeractions.utils;

public class SafeCast {
    // Returns the default value when the object is not an instance of the class
    public static <T> T of(final Class<T> cls, Object obj, T def) {
        // A null obj fails isInstance, so def is returned.
        if (cls.isInstance(obj))
            return cls.cast(obj);
        return def;
    }
}
