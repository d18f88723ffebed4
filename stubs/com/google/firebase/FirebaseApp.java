// Stand-in for Firebase's app object (Firebase is not rebuilt here): initialises once and hands out
// the components it holds (Crashlytics, Messaging); called members only.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** The component of the given type, or null when the app holds none of it. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        if (type == FirebaseCrashlytics.class) {
            return (T) FirebaseCrashlytics.getInstance();
        }
        if (type == FirebaseMessaging.class) {
            return (T) FirebaseMessaging.getInstance();
        }
        return null;
    }
}
