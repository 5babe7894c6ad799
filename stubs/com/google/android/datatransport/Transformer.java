/*
 * Stand-in for Google's datatransport Transformer, which no registry here serves.
 */
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
