/*
 * Gives a startup callback that, once initialization reports success, looks up a settings value
 * and turns the app settings feature on when one is found, all guarded by CrashShield. The class
 * also holds two string builders and a listener type check, each used on its own.
 */
package analytics;

import com.facebook.c_2;
import com.facebook.internal.n_2;
import com.facebook.internal.r_2;

import features.AppSettingsFeature;

import safety.CrashShield;

import v4.ConsumerRegistry;

public final class InitCallback implements ConsumerRegistry.Consumer2, com.facebook.internal.k_2.a_2
{
    @Override
    public void d(boolean initialized)
    {
        // Returns at once when initialization did not succeed.
        if (!initialized)
        {
            return;
        }
        AppSettingsFeature defaultInstance = AppSettingsFeature.INSTANCE;
        // There are two guards. The outer one is keyed on the class and the inner one on the
        // INSTANCE object, so a throwable in the lookup is reported against the instance while the
        // outer catch covers everything else.
        if (CrashShield.isObjectCrashing(AppSettingsFeature.class))
        {
            return;
        }
        try
        {
            AppSettingsFeature tempInstance = AppSettingsFeature.INSTANCE;
            if (!CrashShield.isObjectCrashing(tempInstance))
            {
                try
                {
                    n_2 billingClient = r_2.k(c_2.b(), false);
                    // A null lookup result leaves settingsValue unchanged.
                    if (billingClient != null)
                    {
                        AppSettingsFeature.settingsValue = billingClient.n;
                    }
                }
                catch (Throwable th)
                {
                    CrashShield.handleThrowable(tempInstance, th);
                }
            }
            // This method only ever sets enabled to true, so a null value leaves any earlier state
            // as it was.
            if (AppSettingsFeature.settingsValue != null)
            {
                AppSettingsFeature.enabled = true;
            }
        }
        catch (Throwable th)
        {
            CrashShield.handleThrowable(AppSettingsFeature.class, th);
        }
    }

    /**
     * Appends in the order format, suffix, prefix, e.g. appendChars('!', "a", "b") gives "ab!".
     */
    public static String appendChars(char prefix, String format, String suffix) {
        return new StringBuilder(format).append(suffix).append(prefix).toString();
    }

    /**
     * Interleaves labels and numbers, e.g. appendValues(3, 5, "exit=", " entry=", ".") gives
     * "exit=3 entry=5.".
     */
    public static String appendValues(int exitPos, int entryPos, String baseLabel, String timeLabel, String averageLabel) {
        return new StringBuilder(baseLabel).append(exitPos).append(timeLabel).append(entryPos).append(averageLabel).toString();
    }

    @Override
    public void invoke(Object metrics)
    {
        PlayerListener listener = (PlayerListener) metrics;
        listener.getClass();
    }
}
