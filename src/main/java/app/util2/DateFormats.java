/*
 * One shared pattern printing the date, a middle dot, then 24-hour time.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd \u00b7 HH:mm", Locale.getDefault());
}
