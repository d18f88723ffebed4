/*
 * Finds the roots of the device's storage volumes and caches them, treating the first entry as
 * primary storage and the second as the SD card. findAllStorages gathers candidates from the
 * external storage directory and getExternalFilesDirs. Only while fewer than two are known does it
 * fall back to StorageManager reflection, the SECONDARY_STORAGE variable and
 * /system/etc/vold.fstab, checking each candidate with isValidStorage. getStorages caches the
 * result, while prepareSdcardFolder and loadSdCardAccessInfo build on the secondary root and store
 * their findings in volatile static fields.
 */
package app.util2;

import android.content.UriPermission;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import common.AppContextHolder;
import core.ErrorReporter;
import common.Logger2;
import logging.LogUtil;
import textutil.SpannableUtils;
import app.util.FileUtils;
import app.util.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class StorageUtils {
    public static final Logger2 logger = new Logger2(Logger2.buildTag(""));
    public static volatile int storageState = 0;
    /**
     * Copy of the last scanned list; written and read only inside synchronized getStorages.
     */
    public static ArrayList cachedStorages;
    public static volatile int storageCheckState = 0;
    /**
     * Starts true and is only ever set false, by prepareSdcardFolder when its write probe fails.
     */
    public static volatile boolean storageWritable = true;
    /**
     * Set at the end of prepareSdcardFolder; null until then.
     */
    public static volatile String sdcardFolderPath = null;
    public static final Logger2 LOG = logger;
    /** Whether the SD card needs separately granted access: 0 not yet probed, 1 it does, -1 it does not. */
    public static volatile int sdCardAccessMode = 0;
    /** A test directory on the second volume: 0 not tried, 1 it could be made, -1 it could not. */
    public static volatile int sdCardWriteTest = 0;
    /** The app's granted document-tree permission for the SD card, once looked up. */
    public static volatile UriPermission sdCardAccessInfo;
    /**
     * True after a writable matching permission is found and false after a full scan with no
     * match. It is left unchanged when the context or secondary storage is missing.
     */
    public static volatile boolean sdCardAccessGranted;

    /** Looks up the persisted document-tree permission the user granted for the SD card. */
    public static void loadSdCardAccessInfo() {
        android.content.Context context = common.AppContextHolder.appContext;
        String secondary = getSecondaryStorage();
        if (context == null || secondary == null) {
            return;
        }
        // The volume id is the last path segment of the secondary root, e.g. /storage/1234-ABCD
        // gives 1234-ABCD, and it is matched as a substring of each granted Uri path.
        String volumeId = new java.io.File(secondary).getName();
        // The first writable match wins; on a miss, sdCardAccessInfo keeps whatever it held
        // before.
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            String path = permission.getUri().getPath();
            if (permission.isWritePermission() && path != null && path.contains(volumeId)) {
                sdCardAccessInfo = permission;
                sdCardAccessGranted = true;
                return;
            }
        }
        sdCardAccessGranted = false;
    }

    /**
     * Relative path of the app's files folder on a volume, e.g. Android/data/com.example.app/files
     * for package com.example.app.
     */
    public static String getSdcardSubPath() {
        return "Android/data/" + AppContextHolder.context.getPackageName() + "/files";
    }

    /**
     * A path counts only if it exists and reports a total size above zero; null, missing or
     * zero-size paths return false and are logged.
     */
    public static boolean isValidStorage(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                long totalSize = FileUtils.getStorageInfo(path).totalSize;
                if (totalSize > 0) {
                    logger.info("SdcardPath: " + path + " exist.");
                    return true;
                } else {
                    logger.info(path + " total size is 0. Not set it as storage.");
                }
            } else {
                logger.info(path + " doesn't exist. Not set it as storage.");
            }
        }
        return false;
    }

    /**
     * Order matters: device storage comes first, then volumes found from the app's file dirs, then
     * the fallbacks. Index 0 and 1 of the result therefore become the primary and secondary
     * storage.
     */
    public static ArrayList findAllStorages() {
        ArrayList storageList = new ArrayList();
        logger.info("findAllExternalStorage");
        if (Environment.getExternalStorageDirectory() != null) {
            logger.info("add device storage:" + Environment.getExternalStorageDirectory().getAbsolutePath());
            storageList.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        } else {
            logger.info("Device storage is null");
        }
        logger.info("Get sdcard from ExternalFileDir");
        logger.info("getAllExternalStoragesByExternalFileDirs");
        ArrayList tempList = null;
        Context context = AppContextHolder.context;
        if (context != null) {
            try {
                File[] files = context.getExternalFilesDirs(null);
                // getExternalFilesDirs can hold null entries for unavailable volumes. Calling
                // getAbsolutePath on one throws, and the catch below then drops every path found
                // in this step.
                if (files.length > 0) {
                    tempList = new ArrayList();
                    for (File file : files) {
                        logger.info("getAllExternalStoragesByExternalFileDirs, file:" + file);
                        String sdcardPath = file.getAbsolutePath();
                        String subPath = getSdcardSubPath();
                        // The volume root is the text before the app sub-path, minus its slash:
                        // /storage/1234-ABCD/Android/data/com.example.app/files gives
                        // /storage/1234-ABCD. A path without the sub-path gives -1 and is skipped.
                        int index = sdcardPath.indexOf(subPath);
                        if (index > 0) {
                            String realPath = sdcardPath.substring(0, index - 1);
                            tempList.add(realPath);
                        }
                    }
                }
            } catch (Exception e) {
                // any failure discards the paths found so far
                tempList = null;
            }
        }

        if (tempList != null && !tempList.isEmpty()) {
            for (Object obj : tempList) {
                String item = (String) obj;
                // The contains check keeps device storage from being listed twice when its own
                // files dir also appears here.
                if (isValidStorage(item) && !storageList.contains(item)) {
                    logger.info("Add sdcard by Android ExternalFileDirs:" + item);
                    storageList.add(item);
                }
            }
        }

        // Later sources are tried only while at most one storage is known, so a second volume
        // found earlier stops the search.
        if (storageList.size() <= 1) {
            // only the path of a removable volume is taken
            String storagePath = null;
            StorageManager sm = (StorageManager) AppContextHolder.context.getSystemService(Context.STORAGE_SERVICE);
            try {
                Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");

                // StorageManager.getVolumeList and the StorageVolume getters are reached by
                // reflection, and the first removable volume's path is taken. If no volume is
                // removable or reflection fails, storagePath stays null, which isValidStorage
                // rejects.
                Method getVolumeList = sm.getClass().getMethod("getVolumeList");
                Method getPath = storageVolumeClazz.getMethod("getPath");
                Method removable = storageVolumeClazz.getMethod("isRemovable");
                Object result = getVolumeList.invoke(sm);
                int length = Array.getLength(result);
                for (int i = 0; i < length; i++) {
                    Object storageVolumeElement = Array.get(result, i);
                    String volumePath = (String) getPath.invoke(storageVolumeElement);
                    boolean isRemovable = (Boolean) removable.invoke(storageVolumeElement);
                    if (true == isRemovable) {
                        storagePath = volumePath;
                        break;
                    }
                }
            } catch (ClassNotFoundException e2) {
                logger.warn(null, e2);
            } catch (InvocationTargetException e3) {
                logger.warn(null, e3);
            } catch (NoSuchMethodException e4) {
                logger.warn(null, e4);
            } catch (IllegalAccessException e5) {
                logger.warn(null, e5);
            }
            logger.info("Get sdcard by StorageManager:" + storagePath);
            if (isValidStorage(storagePath) && !storageList.contains(storagePath)) {
                logger.info("Add sdcard by StorageManager:" + storagePath);
                storageList.add(storagePath);
            }

            if (storageList.size() <= 1) {
                // An unset variable gives null, which isValidStorage rejects.
                String secondExternalPath = System.getenv("SECONDARY_STORAGE");
                logger.info("get storage by SECONDARY_STORAGE:" + secondExternalPath);
                if (isValidStorage(secondExternalPath) && !storageList.contains(secondExternalPath)) {
                    logger.info("Add sdcard by SECONDARY_STORAGE:" + secondExternalPath);
                    storageList.add(secondExternalPath);

                }

                // find storage by file
                if (storageList.size() <= 1) {
                    ArrayList list = null;
                    logger.info("Get sdcard from File");
                    File vold_fstab = new File("/system/etc/vold.fstab");
                    FileReader fstab_reader = null;
                    BufferedReader fstab = null;
                    if (vold_fstab.exists()) {
                        try {
                            fstab_reader = new FileReader("/system/etc/vold.fstab");
                            fstab = new BufferedReader(fstab_reader);
                            ArrayList mountPoints = new ArrayList();
                            // A line such as "dev_mount sdcard /mnt/sdcard auto /devices/x" yields
                            // its third token, /mnt/sdcard. The line needs at least five
                            // space-separated tokens and a label of sdcard, or an empty label as
                            // two adjacent spaces produce.
                            while (fstab.ready()) {
                                String line = fstab.readLine().trim();
                                if (line.startsWith("dev_mount")) {
                                    String[] lineElements = line.split(" ");
                                    if (lineElements.length >= 5) {
                                        if (lineElements[0].equals("dev_mount") && (lineElements[1].equals("sdcard") || lineElements[1].equals(""))) {
                                            mountPoints.add(lineElements[2]);
                                        }
                                    }
                                }
                            }
                            // Assigned only after the whole file is read, so any read error leaves
                            // list null and adds nothing.
                            list = mountPoints;
                        } catch (Exception e) {
                            // unreadable fstab: no mount points are used
                        } finally {
                            IoUtils.close(fstab_reader);
                            IoUtils.close(fstab);
                        }
                    }

                    if (list != null) {
                        for (Object obj : list) {
                            String item = (String) obj;
                            if (isValidStorage(item) && !storageList.contains(item)) {
                                logger.info("Add sdcard by file:" + item);
                                storageList.add(item);
                            }
                        }
                    }
                }
            }
        }

        return storageList;
    }

    /**
     * Builds <secondary root>/Android/data/<package>/files and creates it if needed, then tests it
     * by making and deleting a child directory. With no secondary storage it returns early and
     * changes no state.
     */
    public static void prepareSdcardFolder() {
        String filePath = getSecondaryStorage();
        LogUtil.logWithValue("sdcard path = ", filePath, logger);
        if (filePath != null) {
            filePath = filePath + "/" + getSdcardSubPath();
            LogUtil.logWithValue("path = ", filePath, logger);
        } else {
            filePath = null;
        }

        if (filePath == null) {
            logger.info("No SecondaryExternalStorage, sdcardFileFolder return null");
            return;
        }

        File file = new File(filePath);
        boolean dirWritable = false;
        if (!file.isDirectory()) {
            if (file.mkdirs()) {
                dirWritable = true;
            }
        } else {
            dirWritable = true;
        }

        if (dirWritable) {
            dirWritable = false;
            // An existing folder does not show that writing works, so a child named after the
            // current millisecond time is created as a test.
            file = new File(file, String.valueOf(System.currentTimeMillis()));
            try {
                if (file.mkdir()) {
                    dirWritable = true;
                }
            } catch (Exception e) {
                logger.error(null, e);
                ErrorReporter.getInstance().report(e);
            } finally {
                // The test directory is removed whether or not mkdir reported success.
                if (file.exists() && !file.delete()) {
                    com.google.android.gms.internal.ads.e_2.b(file,
                            new StringBuilder("Failed to delete test dir, path: "), logger, null);
                }
            }
        }

        // An unwritable folder only clears storageWritable; sdcardFolderPath is still assigned
        // below either way.
        if (!dirWritable) {
            storageWritable = false;
            logger.error(filePath + " not writable", null);
        }

        sdcardFolderPath = com.mbridge.msdk.advanced.manager.e_2.d(
                SpannableUtils.wrap(filePath), File.separator, "file");
    }

    /**
     * With showLog false or no cache yet, the volumes are rescanned and the cache is replaced;
     * otherwise a copy of the cache is returned. Callers never receive the cached list itself, so
     * changing a returned list leaves the cache as it was.
     */
    public static synchronized ArrayList getStorages(boolean showLog) {
        ArrayList list;
        if (!showLog || cachedStorages == null) {
            list = findAllStorages();
            cachedStorages = new ArrayList(list);

            return list;
        } else {
            return new ArrayList(cachedStorages);
        }
    }

    /**
     * First cached entry, which is the device storage when that was found, or null when no storage
     * was found.
     */
    public static String getPrimaryStorage() {
        String defaultVal = null;
        ArrayList list = getStorages(true);

        if (list.isEmpty()) {
            return defaultVal;
        } else {
            defaultVal = (String) list.get(0);
            return defaultVal;
        }
    }

    /**
     * Second cached entry or null, so a device with one volume reports no secondary storage.
     */
    public static String getSecondaryStorage() {
        String defaultVal = null;
        ArrayList list = getStorages(true);
        if (list.size() > 1) {
            defaultVal = (String) list.get(1);
        }
        return defaultVal;
    }
}
