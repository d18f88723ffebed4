/*
 * Fans analytics events and screen views out to registered listeners through a lazily created
 * process-wide singleton. Events pass an optional whitelist and blacklist first, and each
 * dispatched event is logged with its parameters while logEnabled is true. application must be set
 * before use, or both track methods log an error and drop the call. trackScreen also schedules a
 * once-per-install "th_first_ui_open" event two seconds later on the main thread. That event is
 * guarded by a flag in the "th_easytracker" preference store, the same store and flags that
 * CallbackRunnable and DispatchRunnable case 0 use.
 */
package app.tracking;

import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.app.m_2;

import core.DownloadConfig;

import common.Logger2;

import logging.LogUtil;

import prefs.PreferenceStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * USE FUNCTION trackEvent(eventName: String, params: Map<String, Object>)
 * */

public final class EventTracker {
   
   public static final Logger2 LOG = new Logger2(Logger2.createTag(""));
   
   /**
    * The field must be volatile for the double-checked locking in getInstance. Without it, another
    * thread could see a non-null reference to a partly built tracker.
    */
   public static volatile EventTracker instance = null;
   
   /**
    * This value is also the context for every preference read and write. Until it is non-null,
    * trackEvent and trackScreen dispatch nothing.
    */
   public DownloadConfig application;
   
   /**
    * A null set means no filtering. When the whitelist is set, only names it contains pass; when
    * the blacklist is set, names it contains are dropped.
    */
   public HashSet whitelist;
   public HashSet blacklist;
   
   /**
    * Iteration runs over a snapshot, so listeners can be added or removed during dispatch without
    * ConcurrentModificationException. A listener added mid-dispatch misses the event being sent.
    */
   public final CopyOnWriteArrayList<Listener> screenListeners = new CopyOnWriteArrayList<>();
   public final CopyOnWriteArrayList<Listener> eventListeners = new CopyOnWriteArrayList<>();
   public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
   
   /** Receives every event and screen the tracker is told of (an analytics back-end). */
   public interface Listener {
      void onEvent(String eventName, Map<String, Object> parameters);

      void onScreenView(String screenName);
   }

   public static final class CacheHolder {
      public final HashMap params = new HashMap<String, Object>();
   }
   
   public boolean logEnabled = true;
   /**
    * Because this handler is bound to the main looper, the delayed first-UI-open callback runs on
    * the main thread whichever thread called trackScreen.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   public final EventTracker.EasyTrackerHolder holder = new EventTracker.EasyTrackerHolder();
   
   public final class EasyTrackerHolder {
      public final PreferenceStore tracker = new PreferenceStore("th_easytracker");
   }
   
   /**
    * The lock is taken only while instance is still null, so later calls return without
    * synchronizing.
    */
   public static EventTracker getInstance() {
      if (instance == null) {
         synchronized (EventTracker.class) {
            if (instance == null) {
               instance = new EventTracker();
            }
         }
      }
      return instance;
   }
   
   /**
    * Example: with whitelist {"a","b"} and blacklist {"b"}, "a" reaches every event listener, "b"
    * is dropped by the blacklist, and "c" is rejected by the whitelist. Listeners all receive the
    * same map reference, or null if none was given.
    */
   public final void trackEvent(String eventName, Map<String, Object> parameters) {
      DownloadConfig app;
      if ((app = this.application) == null) {
         LOG.error("Set application first", null);
      } else {
         HashSet eventList = this.whitelist;
         if (eventList == null || eventList.contains(eventName)) {
            eventList = this.blacklist;
            if (eventList == null || !eventList.contains(eventName)) {
               Iterator<Listener> listenerIterator = this.eventListeners.iterator();
               
               while (listenerIterator.hasNext()) {
                  Listener listener = listenerIterator.next();
                  listener.onEvent(eventName, parameters);
               }
               
               if (this.logEnabled) {
                  StringBuilder message = m_2.b("sendEvent, eventId: ", eventName, ", parameters: ");
                  String printParams;
                  if (parameters == null) {
                     printParams = "null";
                  } else {
                     StringBuilder paramsText = new StringBuilder();
                     // A leading newline is added only for two or more entries. So {x=1} logs as
                     // "x => 1\n", and {x=1,y=2} starts on its own line as "\nx => 1\ny => 2\n",
                     // in the map's iteration order.
                     if (parameters.size() > 1) {
                        paramsText.append("\n");
                     }
                     
                     Iterator<Map.Entry<String, Object>> entryIterator = parameters.entrySet().iterator();
                     
                     while (entryIterator.hasNext()) {
                        Map.Entry<String, Object> entry = entryIterator.next();
                        paramsText.append(entry.getKey());
                        paramsText.append(" => ");
                        paramsText.append(entry.getValue());
                        paramsText.append("\n");
                     }
                     
                     printParams = paramsText.toString();
                  }
                  
                  androidx.fragment.app.o_2.c(message, printParams, LOG);
               }
               
            } else {
               LogUtil.logConcat("EventBlacklist is enabled. Event is in black list. Don't track. Event: ", eventName, LOG);
            }
         } else {
            LogUtil.logConcat("EventWhitelist is enabled. Event is not in white list:  Don't track. Event: ", eventName, LOG);
         }
      }
   }
   
   public final void sendEvent(String eventName, Map<String, Object> parameters) {
      trackEvent(eventName, parameters);
   }

   /**
    * Screen names pass through no whitelist or blacklist, and are not logged here.
    */
   public final void trackScreen(String screenName) {
      DownloadConfig app;
      if ((app = this.application) == null) {
         LOG.error("Set application first", null);
      } else {
         Iterator<Listener> listenerIterator = this.screenListeners.iterator();
         
         while (listenerIterator.hasNext()) {
            Listener listener = listenerIterator.next();
            listener.onScreenView(screenName);
         }
   
         EventTracker.EasyTrackerHolder holder = this.holder;
         PreferenceStore pref = holder.tracker;
         
         // delay 2 seconds to post event
         if (!pref.getBoolean(this.application, "has_send_first_ui_open_event", false)) {
            // Each call made before the flag is set posts its own delayed callback. The callback
            // rechecks the flag instead of relying on the check made when it was posted.
            this.mainHandler.postDelayed(this::sendFirstUiOpenEvent, 2000L);
         }
      }
   }

   /** The first UI open is tracked once per install (as DispatchRunnable's case 0 does). */
   final void sendFirstUiOpenEvent() {
      PreferenceStore pref = this.holder.tracker;
      // This goes through trackEvent, so a whitelist or blacklist can block the event. The flag is
      // still set to true afterwards, so a blocked event is never retried.
      if (!pref.getBoolean(this.application, "has_send_first_ui_open_event", false)) {
         trackEvent("th_first_ui_open", null);
         pref.setBoolean(this.application, "has_send_first_ui_open_event", true);
      }
   }
}
