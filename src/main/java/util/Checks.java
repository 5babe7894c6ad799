/*
 * Forwards to Kotlin's Intrinsics, which throws, naming paramName, when value is null.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's not-null parameter check, as the Java listeners call it.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
