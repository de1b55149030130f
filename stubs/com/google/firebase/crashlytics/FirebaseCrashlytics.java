/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The real one needs the app's Firebase
 * project (google-services.json) and Google's servers, neither of which is here. It keeps the collection switch that
 * ZalApp sets and reports nothing.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
