/*
 * Stand-in for a Firebase class, which no registry here serves: only the members the app names.
 */
package com.google.firebase.crashlytics.internal.model;

public final class CrashlyticsReport {
}
