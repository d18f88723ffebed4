/*
 * Resets the daily download counter in AppPrefs when the calendar day has moved past the last
 * recorded download day, then stores today as that day.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.MainPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

import common.AppContextHolder;
import core.DownloadConfig;
import common.Logger2;
import prefs.PreferenceStore;
import app.settings2.AppPrefs;

public final class ResetDailyDownloadCountTask implements Runnable {

    @Override
    public final void run() {
        Logger2 logger = MainPresenter.LOG;
        try {
            Date date = new Date();
            // yyyyMMdd digits parsed as a long compare in day order, so a later day is always a
            // larger number; the date uses the default time zone.
            long today = Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(date));
            DownloadConfig config = AppContextHolder.config;
            PreferenceStore prefs = AppPrefs.PREFS;
            long lastDay = prefs.getLong(config, "last_downloaded_day", 0L);

            // With no stored day, the default 0 triggers a reset on first run; a day equal to or
            // earlier than the stored one leaves the count alone.
            if (today > lastDay) {
                logger.info("reset downloaded count, count = 0");
                prefs.putLong(AppContextHolder.config, "daily_download_count", 0L);
                prefs.putLong(AppContextHolder.config, "last_downloaded_day", today);
            }
        } catch (Exception e) {
            logger.error(null, e);
        }
    }
}
