/*
 * Process-wide static registry of the SDK's shared components, assigned elsewhere and read through
 * the getters below. Most getters only log a verbose warning when initialized is false and still
 * return the field, which may be null at that point. getReporter lazily creates the event
 * dispatcher, and getViewabilityConfig builds a default configuration whenever none is stored.
 */
package app.main;

import android.util.Log;

import adsession.AdSessionManager;
import app.api.ApiClient;
import util.ObjectCache;
import app.location.LocationManager;
import app.mediation.MediationManager;
import app.reporting.EventDispatcher;
import app.reporting.ReportingListener;
import app.tracking.SessionManager;
import app.video.ConfigMap;
import app.viewability.ViewabilityConfig;
import app.viewability.ViewabilityPartner;

/**
 * Static holder of the SDK's shared components.
 */
public final class NextGen {

	public static boolean enabled = true;
	/**
	 * Never set in this class; the getters read it only to decide whether to log a warning.
	 */
	public static boolean initialized;
	public static AdCache adCache;
	public static ConfigMap videoAdCache;
	public static EventDispatcher reporter;
	public static ReportingListener reportingCallback;
	public static DeviceInfo deviceInfo;
	public static ApiClient apiClient;
	public static ObjectCache configStore;
	public static UserDataManager userDataManager;
	public static LocationManager locationManager;
	public static String sdkVersion;
	public static String userAgent;
	public static String appToken;
	public static String bundleId;
	public static String appVersion;
	public static ViewabilityConfig viewabilityConfig;
	public static SessionManager sessionManager;
	public static MediationManager mediationManager;
	public static AdType consentManager;
	public static boolean debugMode;

	public static AdCache getAdCache2() {
		if (!initialized) {
			Log.v("NextGen", "NextGen SDK is not initiated yet. Please initiate it before using getAdCache()");
		}
		return adCache;
	}

	public static ApiClient getApiClient2() {
		if (!initialized) {
			Log.v("NextGen", "NextGen SDK is not initiated yet. Please initiate it before using getApiClient()");
		}
		return apiClient;
	}

	public static synchronized String getAppToken2() {
		if (!initialized)
			Log.v("NextGen", "NextGen SDK is not initiated yet. Please initiate it before using getAppToken()");
		return appToken;
	}

	public static DeviceInfo getDeviceInfo2() {
		if (!initialized) {
			Log.v("NextGen", "NextGen SDK is not initiated yet. Please initiate it before using getDeviceInfo()");
		}
		return deviceInfo;
	}

	public static LocationManager getLocationManager2() {
		if (!initialized) {
			Log.v("NextGen", "NextGen SDK is not initiated yet. Please initiate it before using getLocationManager()");
		}
		return locationManager;
	}

	/**
	 * The first call that finds reporter null creates the dispatcher, and later calls return that
	 * same instance.
	 */
	public static EventDispatcher getReporter() {
		if (reporter == null) {
			reporter = new EventDispatcher();
		}
		return reporter;
	}

	public static ViewabilityConfig getViewabilityConfig() {
		if (!initialized) {
			Log.v("NextGen",
					"NextGen SDK is not initiated yet. Please initiate it before using getViewabilityManager()");
		}
		ViewabilityConfig _ret;
		// The default is not saved into viewabilityConfig, so each call made while the field is
		// null builds a new ViewabilityConfig with one enabled partner.
		if ((_ret = viewabilityConfig) == null) {
			// Build a default configuration when none has been set
			ViewabilityConfig.Builder _builder = new ViewabilityConfig.Builder();
			ViewabilityPartner.Builder _config = new ViewabilityPartner.Builder();
			_config.enabled = true;
			_config.partnerName = "Smaato";
			_builder.partner = new ViewabilityPartner(_config);
			_ret = new ViewabilityConfig(_builder);
		}

		return _ret;
	}

	public static UserDataManager getUserDataManager2() {
		if (!initialized) {
			Log.v("NextGen", "NextGen SDK is not initiated yet. Please initiate it before using getUserDataManager()");
		}
		return userDataManager;
	}

	public static synchronized ConfigMap getVideoAdCache2() {
		if (!initialized) {
			Log.v("NextGen", "NextGen SDK is not initiated yet. Please initiate it before using getVideoAdCache()");
		}
		return videoAdCache;
	}

	public static AdSessionManager getViewabilityManager2() {
		if (!initialized)
			Log.v("NextGen", "NextGen SDK is not initiated yet. Please initiate it before using getViewabilityManager()");
		// When not initialized this warns twice, once here and once inside getViewabilityConfig.
		// adSessionManager is read from either the stored configuration or a freshly built
		// default.
		return getViewabilityConfig().adSessionManager;
	}

	public static void ensureReporter() {
		// The reporter is created only when a reporting callback has been registered; nothing else
		// changes.
		if ((reportingCallback) != null)
			getReporter();
	}
}
