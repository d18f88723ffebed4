// Stand-in for Firebase Cloud Messaging's component wiring (not rebuilt): called members only.
package com.google.firebase.messaging;

import tasks.TaskHolder;
import tasks.TaskToken;

public class FirebaseMessagingRegistrar {
    public static Object a(TaskHolder holder, TaskToken token) {
        return null;
    }
}
