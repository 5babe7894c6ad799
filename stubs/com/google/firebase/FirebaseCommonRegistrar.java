/*
 * Stand-in for a Firebase class, which no registry here serves: only the members the app names.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    public static String ll1L1Ll1l1(Context context) {
        return String.valueOf(context.getApplicationInfo().targetSdkVersion);
    }

    public static String L1l1l1l1L1l(Context context) {
        return String.valueOf(context.getApplicationInfo().minSdkVersion);
    }

    public static String LLll11ll1lll1lll11(Context context) {
        return context.getPackageName();
    }

    public static String l1l1l1l111lllll1ll1l(Context context) {
        return context.getApplicationInfo().packageName;
    }
}
