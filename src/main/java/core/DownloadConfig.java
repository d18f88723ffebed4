package core;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import app.tracking.EventTracker;
import common.AppContextHolder;

/**
 * The app's base Application: publishes itself in {@link AppContextHolder} as soon as it is
 * attached (and to the event tracker when created), and applies the locale that {@link #getLocale(Context)} chooses (null keeps the
 * system's).
 */
public abstract class DownloadConfig extends Application {

    public abstract Locale getLocale(Context context);

    @Override
    public void attachBaseContext(Context base) {
        AppContextHolder.setApplication(this);
        Locale locale = getLocale(base);
        if (locale != null) {
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(locale);
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        AppContextHolder.setApplication(this);
        EventTracker.getInstance().application = this;
        super.onCreate();
    }
}
