/*
 * Handles an uncaught exception in three steps. When the remote app/CrashReport section is
 * enabled, it sets the has_crash_happened preference if the exception matches any class/message
 * rule. It then writes a stack trace with a timestamp header to Crash.log, and finally passes the
 * exception on to defaultHandler. defaultHandler and context are read here but never assigned in
 * this class. defaultHandler is called unconditionally, so it must be non-null when a crash
 * arrives.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import common.AppContextHolder;
import common.Logger2;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import remoteconfig.ConfigArray;
import remoteconfig.ConfigSection;
import remoteconfig.RemoteConfig;

import app.settings2.AppPrefs;
import app.util.FileUtils;

/**
 * UncaughtException 处理类,程序发生 Uncaught 异常时,记录崩溃日志后交给默认处理器.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler
{
    public static Thread.UncaughtExceptionHandler defaultHandler;

    public static volatile CrashHandler instance;

    public static final Logger2 logger = new Logger2(Logger2.createTag(""));

    public Context context;

    /**
     * Falls back to the internal cache dir when getExternalFilesDir returns null, for example when
     * external storage is unavailable. Either way the path ends in logs/Crash.log.
     */
    public static String getCrashLogPath(Context context)
    {
        File eFile = context.getExternalFilesDir(null);
        String extCacheDir = eFile == null ? context.getCacheDir().toString() : eFile.toString();
        return extCacheDir + File.separator + "logs" + File.separator + "Crash.log";
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        // 根据远程 CrashReport 配置标记是否发生过崩溃
        ConfigSection s = RemoteConfig.getInstance().getSection("app", "CrashReport");
        if (s.getBoolean("enabled", false))
        {
            ConfigArray ca1 = s.getArray("class");
            ConfigArray ca2 = s.getArray("message");
            // Rules are paired by index across the class and message arrays. An entry with both
            // parts empty matches any exception. A class part alone must be a substring of the
            // class's toString, for example "NullPointer" inside "class
            // java.lang.NullPointerException". A message part alone must be a substring of the
            // message. When both are given, both must match. A null message never matches a rule
            // that has a message part.
            if (ca1 != null && ca1.length() > 0)
            {
                for (int i = 0; i < ca1.length(); i++)
                {
                    String str1 = ca1.getString(i);
                    String str2 = ca2 == null ? null : ca2.getString(i);
                    if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2))
                    {
                        AppPrefs.PREFS.setBoolean(context, "has_crash_happened", true);
                    } else if (!TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2))
                    {
                        if (ex.getClass().toString().contains(str1))
                        {
                            AppPrefs.PREFS.setBoolean(context, "has_crash_happened", true);
                        }
                    } else if (TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2))
                    {
                        if (ex.getMessage() != null && ex.getMessage().contains(str2))
                        {
                            AppPrefs.PREFS.setBoolean(context, "has_crash_happened", true);
                        }
                    } else if (ex.getMessage() != null && ex.getMessage().contains(str2) && ex.getClass().toString().contains(str1))
                    {
                        AppPrefs.PREFS.setBoolean(context, "has_crash_happened", true);
                    }
                }
            }
        }
        try
        {
            StringWriter stacktrace = new StringWriter();
            ex.printStackTrace(new PrintWriter(stacktrace));
            // The header holds the local time in yyyy-MM-dd HH:mm:ss, and the full printed stack
            // trace follows.
            final String info = "==== " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(new Date(System.currentTimeMillis())) + " ====\n" + stacktrace + "";
            // Save the stack trace to the crash log file
            if (!TextUtils.isEmpty("Crash.log"))
            {
                // Uses AppContextHolder.appContext rather than the context field, so logging does
                // not depend on context having been set.
                File f = new File(getCrashLogPath(AppContextHolder.appContext));
                FileUtils.prepareFile(f);
                FileUtils.writeString(f, info);
            }
        } catch (Exception e)
        {
            // Any failure while writing the log is only logged, so control still reaches the
            // default handler below.
            logger.error(e.getMessage(), e);
        }

        // The exception is always passed on last, so the default crash behaviour runs after the
        // flag and the log are written.
        defaultHandler.uncaughtException(thread, ex);
    }
}
