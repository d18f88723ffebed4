// Stand-in for Firebase installations' component registrar (Firebase is not rebuilt): called members only; no installations component is made.
package com.google.firebase.installations;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    public static Object a(pk.x_2 container) {
        return null;
    }
}
