/*
 * Lists the five feature names that MraidSupportedFeatures checks for.
 */
package app.mraid2;

public final class SupportedFeatures {

    public static final String[] supportedFeatures = {
            "sms",
            "tel",
            "inlineVideo",
            "calendar",
            "storePicture"
    };

}
