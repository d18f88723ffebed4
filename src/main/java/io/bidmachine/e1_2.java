/*
 * Fills two device protobuf builders from platform APIs and cached device info. b fills the
 * ad-request device with type, OS, screen, advertising id and tracking limit, and adds network,
 * carrier and agent fields or geo only when the matching restriction checks pass. a fills the SDK
 * device with extended signals: vendor ids, keyboard languages, battery, headset, system settings,
 * storage, audio, memory, CPU, GPU and SIM data. Each signal is read on its own and set only when
 * available, and most reads catch exceptions so that one failing source leaves only its own field
 * unset.
 */
package io.bidmachine;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Size;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import bus.EventBus;

import com.ralrero.protobuf.BoolValue;
import com.ralrero.protobuf.StringValue;
import com.ralrero.protobuf.adcom.ConnectionType;
import com.ralrero.protobuf.adcom.DeviceType;
import com.ralrero.protobuf.adcom.OS;

import app.compat.ContextIntentFilterRegistrar;

import devicedata.BluetoothProfileHolder;
import devicedata.ConnectionTypeResolver;
import devicedata.GeoBuilder;

import io.bidmachine.protobuf.sdk.Device;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import privacy.DeviceDataPolicy;

public final class e1_2 {
    /**
     * Throws if dataRestrictions is null. The two targeting params must be non-null whenever b()
     * is true, because both locations are read.
     */
    public final void b(Context context, com.ralrero.protobuf.adcom.Context.Device.Builder device, TargetingParams oldTargetingInfo, TargetingParams newTargetingInfo, d2_2 dataRestrictions, ConnectionType connectionType) {
        DeviceInfo deviceInfo = DeviceInfo.obtain(context);
        device.setType(deviceInfo.isTablet ? DeviceType.DEVICE_TYPE_TABLET : DeviceType.DEVICE_TYPE_PHONE_DEVICE);
        device.setOs(OS.OS_ANDROID);
        device.setOsv(Build.VERSION.RELEASE);
        device.setPxratio(deviceInfo.screenDensity);
        device.setPpi(deviceInfo.screenDpi);
        Size scrSize = EventBus.getScreenSize(context);
        device.setW(scrSize.getWidth());
        device.setH(scrSize.getHeight());
        device.setIfa(AdvertisingDataManager.a(context, !dataRestrictions.c()));
        // The limit flag comes from the static data cached after the id lookup; with no cached
        // data it is reported as false.
        AdvertisingDataManager.AdvertisingData data = AdvertisingDataManager.d;
        device.setLmt(data != null && data.isLimitAdTrackingEnabled());
        if (dataRestrictions.a()) {
            // Callers may pass null, and the type is then resolved here; the same value feeds both
            // contype and the connection built at the end.
            if (connectionType == null) {
                connectionType = ConnectionTypeResolver.resolve(context);
            }
            device.setContype(connectionType);
            device.setMake(Build.MANUFACTURER);
            String userAgent = UserAgentManager.getUserAgent(context);
            // Empty or null values are skipped, so the field stays unset rather than empty; the
            // checks below follow the same rule.
            if (!TextUtils.isEmpty(userAgent)) {
                device.setUa(userAgent);
            }
            String str = deviceInfo.model;
            if (str != null) {
                device.setModel(str);
            }
            String hwv = deviceInfo.getHWV();
            if (hwv != null) {
                device.setHwv(hwv);
            }
            String lang = Locale.getDefault().getLanguage();
            if (!TextUtils.isEmpty(lang)) {
                device.setLang(lang);
            }
            String phoneMCCMNC = deviceInfo.phoneMCCMNC;
            if (!TextUtils.isEmpty(phoneMCCMNC)) {
                device.setMccmnc(phoneMCCMNC);
            }
            String phoneCarrier = deviceInfo.phoneCarrier;
            if (!TextUtils.isEmpty(phoneCarrier)) {
                device.setCarrier(phoneCarrier);
            }
            device.setConnection(c1_2.a(context, connectionType));
        }
        if (dataRestrictions.b()) {
            // The geo is built from both the old and the new targeting location.
            device.setGeo(GeoBuilder.build(context, oldTargetingInfo.getDeviceLocation(), newTargetingInfo.getDeviceLocation()));
        }
    }

    /**
     * Sets the bm vendor id unconditionally, and the other vendor id only when non-empty. The
     * device name and a freshly resolved connection are added only when the policy allows device
     * data.
     */
    public final void a(Context context, Device.Builder device, DeviceDataPolicy permissionsManager) {
        w0_2 bidMachineSettings = w0_2.a();
        String ifv = bidMachineSettings.n.b;
        if (!TextUtils.isEmpty(ifv)) {
            device.setIfv(ifv);
        }
        device.setBmIfv(bidMachineSettings.d(context));
        Set<String> inputLanguage = new HashSet<>();
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            if (inputMethodManager != null) {
                for (InputMethodInfo inputMethodInfo : inputMethodManager.getEnabledInputMethodList()) {
                    for (InputMethodSubtype inputMethodSubtype : inputMethodManager.getEnabledInputMethodSubtypeList(inputMethodInfo, true)) {
                        // Only keyboard subtypes count, so voice or handwriting input languages
                        // are not collected.
                        if (inputMethodSubtype.getMode().equals("keyboard")) {
                            String locale = inputMethodSubtype.getLanguageTag();
                            // The BCP-47 language tag is preferred, and the older locale string is
                            // the fallback.
                            if (TextUtils.isEmpty(locale)) {
                                locale = inputMethodSubtype.getLocale();
                            }
                            if (!TextUtils.isEmpty(locale)) {
                                // Keeps the text before the first underscore or hyphen, e.g. "en_US"
                                // or "en-US" becomes "en". A leading delimiter (index 0) leaves the
                                // string whole.
                                int delimIndex = locale.replace('-', '_').indexOf("_");
                                if (delimIndex > 0) {
                                    locale = locale.substring(0, delimIndex);
                                }
                                inputLanguage.add(locale);
                            }
                        }
                    }
                }
                // The app language is added only when the input manager exists.
                String appLanguage = Locale.getDefault().getLanguage();
                if (!TextUtils.isEmpty(appLanguage)) {
                    inputLanguage.add(appLanguage);
                }
            }
        } catch (Exception unused) {
        }
        // The set lives outside the try, so languages gathered before a failure are still sent.
        // Duplicates collapse: keyboards en_US and en-GB plus app language en give one "en".
        if (!inputLanguage.isEmpty()) {
            device.addAllInputlanguage(inputLanguage);
        }
        Boolean charging;
        try {
            IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            Intent intent;
            // A null receiver only reads the sticky battery broadcast and registers nothing
            // lasting; API 34 and above go through the compat helper.
            if (Build.VERSION.SDK_INT >= 34) {
                intent = ContextIntentFilterRegistrar.registerExportedReceiver(context, batteryFilter);
            } else {
                intent = context.registerReceiver(null, batteryFilter);
            }
            if (intent != null) {
                int plugged = intent.getIntExtra("plugged", -1);
                // Plugged values 1, 2 and 4 are AC, USB and wireless. A missing extra (-1) or 0
                // gives false, and a null intent leaves the field unset.
                charging = plugged == 1 || plugged == 2 || plugged == 4;
            } else {
                charging = null;
            }
        } catch (Exception unused2) {
            charging = null;
        }
        if (charging != null) {
            device.setCharging(charging);
        }
        int[] profileIds = BluetoothProfileHolder.profileIds;
        Boolean headsetConnected = null;
        // Without the permission the field stays unset; with it, a missing adapter reads as -1 and
        // reports false rather than unset.
        if (EventBus.hasPermission(context, "android.permission.BLUETOOTH")) {
            try {
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                // profile 1 is the headset profile, state 2 means connected
                headsetConnected = (defaultAdapter != null ? defaultAdapter.getProfileConnectionState(1) : -1) == 2;
            } catch (Exception unused3) {
                headsetConnected = null;
            }
        }
        if (headsetConnected != null) {
            device.setHeadset(headsetConnected);
        }
        Double batteryLevel = null;
        try {
            // The battery broadcast is queried again, separately from the charging read above.
            IntentFilter batteryFilter2 = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            Intent intent2;
            if (Build.VERSION.SDK_INT >= 34) {
                intent2 = ContextIntentFilterRegistrar.registerExportedReceiver(context, batteryFilter2);
            } else {
                intent2 = context.registerReceiver(null, batteryFilter2);
            }
            if (intent2 != null) {
                int level = intent2.getIntExtra("level", -1);
                int scale = intent2.getIntExtra("scale", -1);
                if (level >= 0 && scale > 0) {
                    // Rounds to two decimals, e.g. level 1 of scale 3 gives 33.33 before rounding
                    // and 0.33 after. Requiring scale > 0 avoids dividing by zero.
                    batteryLevel = Math.round((double) level / scale * 100.0d) / 100.0d;
                }
            }
        } catch (Exception unused5) {
        }
        if (batteryLevel != null) {
            device.setBatterylevel(batteryLevel.floatValue());
        }
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        Boolean powerSaveMode = powerManager != null ? Boolean.valueOf(powerManager.isPowerSaveMode()) : null;
        if (powerSaveMode != null) {
            device.setBatterysaver(powerSaveMode);
        }
        // Masks the night bits (0x30) and matches night-yes (0x20), so an undefined night mode
        // counts as not dark.
        device.setDarkmode((context.getResources().getConfiguration().uiMode & 48) == 32);
        Boolean airplaneMode = null;
        try {
            // A missing setting throws and leaves the field unset.
            airplaneMode = Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on") != 0;
        } catch (Exception unused8) {
        }
        if (airplaneMode != null) {
            device.setAirplane(airplaneMode.booleanValue());
        }
        Boolean doNotDisturb;
        try {
            // Any non-zero zen mode counts as do-not-disturb, whatever its level.
            doNotDisturb = Settings.Global.getInt(context.getContentResolver(), "zen_mode") != 0;
        } catch (Exception unused9) {
            doNotDisturb = null;
        }
        if (doNotDisturb != null) {
            device.setDnd(doNotDisturb.booleanValue());
        }
        if (permissionsManager.allowsDeviceData()) {
            String deviceName;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // Tries the global device name, then the secure Bluetooth name, and only then the
                // adapter name, which needs BLUETOOTH_CONNECT.
                deviceName = Settings.Global.getString(contentResolver, "device_name");
                if (TextUtils.isEmpty(deviceName)) {
                    deviceName = Settings.Secure.getString(contentResolver, "bluetooth_name");
                    if (TextUtils.isEmpty(deviceName)) {
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        deviceName = (EventBus.hasPermission(context, "android.permission.BLUETOOTH_CONNECT") && defaultAdapter != null) ? defaultAdapter.getName() : null;
                    }
                }
            } catch (Exception unused10) {
                deviceName = null;
            }
            if (!TextUtils.isEmpty(deviceName)) {
                device.setDevicename(deviceName);
            }
            // The connection is resolved afresh here and is unrelated to the connection type
            // passed to b.
            device.setConnection(c1_2.a(context, ConnectionTypeResolver.resolve(context)));
        }
        Integer screenBrightness = null;
        try {
            screenBrightness = Integer.valueOf(Settings.System.getInt(context.getContentResolver(), "screen_brightness"));
        } catch (Exception unused11) {
        }
        Double brightnessNormalized;
        if (screenBrightness == null) {
            brightnessNormalized = null;
        } else {
            double intValue = screenBrightness.intValue() / 255.0d;
            // Maps the raw 0–255 value to a fraction with two decimals, e.g. 128 gives 0.50196,
            // which rounds to 0.5.
            brightnessNormalized = Math.round(intValue * 100.0d) / 100.0d;
        }
        if (brightnessNormalized != null) {
            device.setScreenbright(brightnessNormalized.floatValue());
        }
        // Milliseconds since boot, counting deep sleep.
        device.setLastbootup(SystemClock.elapsedRealtime());
        boolean isGranted = EventBus.hasPermission(context, "android.permission.BLUETOOTH");
        Set<String> headsetNames = null;
        try {
            // The name set exists only with the permission and an adapter; otherwise it stays null
            // and no name is sent.
            if (isGranted && BluetoothAdapter.getDefaultAdapter() != null) {
                headsetNames = new HashSet<>();
                for (Map.Entry<Integer, BluetoothProfile> entry : BluetoothProfileHolder.profiles.entrySet()) {
                    // Only the entry under the same profile id as the headset check above is
                    // scanned.
                    if (entry.getKey().equals(1)) {
                        BluetoothProfile value = entry.getValue();
                        if (value != null) {
                            for (BluetoothDevice bluetoothDevice : value.getConnectedDevices()) {
                                String name = bluetoothDevice.getName();
                                if (!TextUtils.isEmpty(name)) {
                                    headsetNames.add(name);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception unused12) {
        }
        if (headsetNames != null && !headsetNames.isEmpty()) {
            // HashSet order is unspecified, so with several connected headsets the reported name
            // is arbitrary.
            String headsetName = headsetNames.iterator().next();
            if (headsetName != null) {
                device.setHeadsetname(headsetName);
            }
        }
        device.setApilevel(Build.VERSION.SDK_INT);
        device.setTime(System.currentTimeMillis());
        String id = TimeZone.getDefault().getID();
        if (!TextUtils.isEmpty(id)) {
            device.setTimezone(id);
        }
        DeviceInfo info = DeviceInfo.obtain(context);
        Long availableDiskSpace = info.getAvailableDiskSpaceInMB();
        if (availableDiskSpace != null) {
            // Values are in megabytes and narrowed to int.
            device.setDiskspace(availableDiskSpace.intValue());
        }
        Long totalDiskSpace = info.getTotalDiskSpaceInMB();
        if (totalDiskSpace != null) {
            device.setTotaldisk(totalDiskSpace.intValue());
        }
        device.setJailbreak(info.isDeviceRooted());
        AudioManager audioManager2 = (AudioManager) context.getSystemService("audio");
        // Silent (0) or vibrate (1) counts as muted; only normal ringing does not.
        Boolean isMute = audioManager2 == null ? null : Boolean.valueOf(audioManager2.getRingerMode() == 0 || audioManager2.getRingerMode() == 1);
        if (isMute != null) {
            device.setRingmute(isMute.booleanValue());
        }
        AudioManager audioManager3 = (AudioManager) context.getSystemService("audio");
        Float audioVolume = null;
        if (audioManager3 != null) {
            // Stream 3 is the music stream.
            int currentVolume = audioManager3.getStreamVolume(3);
            int maxVolume = audioManager3.getStreamMaxVolume(3);
            // The minimum volume is queried only on API 28 and above; older versions assume 0.
            int minVolume = Build.VERSION.SDK_INT >= 28 ? com.google.android.gms.ads.internal.util.j_2.a(audioManager3) : 0;
            int volumeRange = maxVolume - minVolume;
            // Normalises volume into the min–max range, e.g. min 0, max 15 and current 6 give 0.4.
            // A zero range gives 0 instead of dividing by zero.
            audioVolume = volumeRange == 0 ? 0.0f : (float) (currentVolume - minVolume) / volumeRange;
        }
        if (audioVolume != null) {
            device.setAudioContext(com.ralrero.protobuf.adcom.Context.Device.AudioContext.newBuilder().setVolumelevel(audioVolume.floatValue()).build());
        }
        // Runs ahead of the RAM, CPU and GPU reads that follow.
        info.updateHwInfo(context);
        Long totalMemory = info.getRam().a;
        if (totalMemory != null) {
            device.setTotalmem(totalMemory.longValue());
        }
        Long freeMemory = info.getRam().b;
        if (freeMemory != null) {
            device.setFreemem(freeMemory.longValue());
        }
        String name2 = info.getCpu().b;
        if (!TextUtils.isEmpty(name2)) {
            device.setCpuname(name2);
        }
        String vendor = info.getCpu().c;
        if (!TextUtils.isEmpty(vendor)) {
            device.setCpuvendor(vendor);
        }
        String name3 = info.getGpu().b;
        if (!TextUtils.isEmpty(name3)) {
            device.setGpuname(name3);
        }
        String str = info.getGpu().c;
        if (!TextUtils.isEmpty(str)) {
            device.setGpuvendor(str);
        }
        String value2 = info.simCarrier;
        if (!TextUtils.isEmpty(value2)) {
            // SIM and roaming values use wrapper types, so an unset field is told apart from an
            // empty or false one.
            device.setSimCarrier(StringValue.of(value2));
        }
        String value3 = info.simCountry;
        if (!TextUtils.isEmpty(value3)) {
            device.setSimCountry(StringValue.of(value3));
        }
        Boolean value4 = info.isNetworkInRoaming;
        if (value4 != null) {
            device.setNetworkRoaming(BoolValue.of(value4.booleanValue()));
        }
    }
}
