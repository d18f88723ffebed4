package helper;

import common.Logger2;

/** Sends the user to the launcher: the app's task goes to the back and the home screen opens. */
public final class HomeNavigator {
    public static final Logger2 LOG = new Logger2("HomeNavigator");

    private HomeNavigator() {
    }
}
