/*
 * Stand-in for a Firebase class, which no registry here serves: only the members the app names.
 */
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class DataTransportCrashlyticsReportSender {
    private DataTransportCrashlyticsReportSender() {
    }

    /** The report as it would be sent; this stand-in sends nothing. */
    public static Object encode(CrashlyticsReport report) {
        return String.valueOf(report).getBytes();
    }
}
