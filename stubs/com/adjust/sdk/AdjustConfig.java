// Stand-in for the Adjust SDK (not rebuilt): called members only. It keeps what it is handed and
// sends nothing.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public Context context;
    public String appToken;
    public String environment;
    public LogLevel logLevel = LogLevel.INFO;

    public AdjustConfig() {
    }

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
