/*
 * Stand-in for a Firebase class, which no registry here serves: only the members the app names.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    public static String targetSdkVersion(Context context) {
        return String.valueOf(context.getApplicationInfo().targetSdkVersion);
    }

    public static String minSdkVersion(Context context) {
        return String.valueOf(context.getApplicationInfo().minSdkVersion);
    }

    public static String packageName(Context context) {
        return context.getPackageName();
    }

    public static String applicationPackageName(Context context) {
        return context.getApplicationInfo().packageName;
    }
}
