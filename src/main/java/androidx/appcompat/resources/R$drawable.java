/*
 * Exposes one constant int drawable identifier; the private constructor prevents creating
 * instances.
 */
package androidx.appcompat.resources;

public final class R$drawable {
    public static final int abc_vector_test = 0x7f07011c;

    private R$drawable() {
    }
}
