// Stand-in for Firebase Crashlytics (the crash-report service is not rebuilt): keeps the collection
// switch and what it is handed (exceptions, log lines) in memory; called members only.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public boolean collectionEnabled;
    public final List<Throwable> recordedExceptions = new ArrayList<>();
    public final List<String> logs = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCrashlyticsCollectionEnabled(Boolean enabled) {
        collectionEnabled = Boolean.TRUE.equals(enabled);
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable != null) {
            recordedExceptions.add(throwable);
        }
    }

    public synchronized void log(String message) {
        logs.add(message);
    }
}
