/*
 * Stand-in for a Firebase class, which no registry here serves: only the members the app names.
 */
package com.google.firebase.platforminfo;

public final class LibraryVersionComponent {
    private LibraryVersionComponent() {
    }

    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
