/*
 * Where an opened link goes: inside the app, or to the system browser.
 */
package app.bidding;

public enum OpenTarget {

    IN_APP,
    SYSTEM_BROWSER,

}
