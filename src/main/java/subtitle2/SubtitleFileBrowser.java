/*
 * Builds FileEntry lists for picking subtitle files from device storage. listDirectory turns one
 * folder into shortcut rows, then sorted visible subfolders, then sorted visible files with a
 * subtitle suffix; listRoots gives the top-level volumes; findSdCard derives the removable volume
 * root both of them use; findMatching searches a tree for subtitle files whose cleaned base name
 * overlaps a target. All members are static and share only the suffix list and logger, so the one
 * ordering need is that AppContextHolder.context is set before findSdCard runs.
 */
package subtitle2;

import android.os.Environment;

import common.AppContextHolder;
import common.Logger2;

import model.FileEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * File browser for subtitle selection
 * Provides directory listing and filtering of subtitle files (.srt, .ass, .ssa, .vtt, .sub).
 * Includes SD card detection, directory sorting, and recursive file matching.
 */
public final class SubtitleFileBrowser {

    public static final Logger2 LOG = new Logger2("SubtitleFileBrowser");

    /**
     * Matched as suffixes of the lower-cased file name, so entries must stay lower case;
     * "Show.SRT" matches ".srt".
     */
    public static final String[] SUBTITLE_EXTENSIONS = new String[]{".srt", ".ass", ".ssa", ".vtt", ".sub"};

    /**
     * List directory contents
     */
    public static ArrayList listDirectory(final File dir) {
        // A missing path or a plain file yields an empty list rather than null, the same result as
        // an empty folder.
        if (!dir.exists() || !dir.isDirectory()) {
            LOG.error("Invalid directory: " + dir, null);
            return new ArrayList();
        }

        final ArrayList items = new ArrayList();

        if (!dir.equals(Environment.getExternalStorageDirectory()) && !dir.equals(findSdCard())) {
        }

        // Add SD card option if available (only when at internal storage root)
        if (dir.equals(Environment.getExternalStorageDirectory())) {
            // Shown at the internal storage root only, and only when a second volume is found and
            // present; it comes before the Download shortcut.
            File sdCard = findSdCard();
            if (sdCard != null && sdCard.exists()) {
                FileEntry item = new FileEntry();
                item.name = "SD Card";
                item.path = sdCard.getAbsolutePath();
                item.directory = true;
                items.add(item);
            }
        }

        // Add shortcut to the Download folder when at internal storage root
        File customDir = new File(Environment.getExternalStorageDirectory(), "Download");
        // Added only at the internal storage root and only when its Download folder exists, after
        // the SD Card row and before all listed folders.
        if (customDir.exists() && customDir.isDirectory() && dir.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            FileEntry item = new FileEntry();
            item.name = "Recently downloaded";
            item.path = customDir.getAbsolutePath();
            item.directory = true;
            items.add(item);
        }

        // listFiles returns null when the folder cannot be read, in which case only the shortcut
        // rows are returned.
        File[] files = dir.listFiles();
        if (files != null) {
            // Split into directories and subtitle files
            ArrayList dirs = new ArrayList();
            ArrayList subtitles = new ArrayList();

            for (int i = 0; i < files.length; i++) {
                if (!files[i].isHidden()) {
                    if (files[i].isDirectory()) {
                        dirs.add(files[i]);
                    } else {
                        String name = files[i].getName().toLowerCase();
                        boolean isSubtitle = false;
                        // The first matching suffix ends the scan; "ep1.en.srt" is kept,
                        // "notes.txt" is skipped.
                        for (int j = 0; j < SUBTITLE_EXTENSIONS.length; j++) {
                            if (name.endsWith(SUBTITLE_EXTENSIONS[j])) {
                                isSubtitle = true;
                                break;
                            }
                        }
                        if (isSubtitle) {
                            subtitles.add(files[i]);
                        }
                    }
                }
            }

            // Sort alphabetically
            Collections.sort(dirs, new FileNameComparator());
            // Kind 0 is the File branch of FileNameComparator2; another kind would cast these File
            // objects to a different type and throw.
            Collections.sort(subtitles, new FileNameComparator2(0));

            // Add directories
            for (int i = 0; i < dirs.size(); i++) {
                File d = (File) dirs.get(i);
                FileEntry item = new FileEntry();
                item.name = d.getName();
                item.path = d.getAbsolutePath();
                item.directory = true;

                if (d.equals(Environment.getExternalStorageDirectory()) || d.equals(findSdCard())) {
                }

                items.add(item);
            }

            // Add subtitle files
            for (int i = 0; i < subtitles.size(); i++) {
                File s = (File) subtitles.get(i);
                FileEntry item = new FileEntry();
                item.name = s.getName();
                item.path = s.getAbsolutePath();
                item.directory = false;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Lists Internal Storage then SD Card, each only when present, so the result may hold zero,
     * one or two entries.
     */
    public static ArrayList listRoots() {
        ArrayList roots = new ArrayList();

        // Internal storage
        File internal = Environment.getExternalStorageDirectory();
        if (internal.exists()) {
            FileEntry item = new FileEntry();
            item.name = "Internal Storage";
            item.path = internal.getAbsolutePath();
            item.directory = true;
            roots.add(item);
        }

        // SD card
        File sdCard = findSdCard();
        if (sdCard != null && sdCard.exists()) {
            FileEntry item = new FileEntry();
            item.name = "SD Card";
            item.path = sdCard.getAbsolutePath();
            item.directory = true;
            roots.add(item);
        }

        return roots;
    }

    /**
     * Find SD card mount point
     */
    public static File findSdCard() {
        // getExternalFilesDirs returns one app folder per storage volume with the primary first,
        // and an entry may be null for an unavailable volume; index 1 is taken as the removable
        // card.
        File[] files = AppContextHolder.context.getExternalFilesDirs(null);
        if (files != null && files.length > 1) {
            File sdCard = files[1];
            if (sdCard != null && sdCard.exists()) {
                // Walk up to the directory directly below /storage
                File root = sdCard;
                // Climbs from the app folder until the parent is /storage or the filesystem root:
                // /storage/card/Android/data/app/files ends at /storage/card, while a path outside
                // /storage such as /mnt/x/y ends at /mnt.
                while (root.getParentFile() != null &&
                        !root.getParentFile().getAbsolutePath().equals("/")) {
                    File parent = root.getParentFile();
                    if (parent.getAbsolutePath().equals("/storage")) {
                        break;
                    }
                    root = parent;
                }
                return root;
            }
        }
        // Null when the device reports a single volume or the second one is missing.
        return null;
    }

    /**
     * Recursively search for matching subtitle files, limited to 3 nested levels
     */
    public static void findMatching(File dir, String target, ArrayList matches, int depth) {
        // A call with depth 0 scans the start folder and two nested levels beneath it; depth 3
        // stops the recursion.
        if (depth >= 3 || !dir.exists() || !dir.isDirectory()) {
            return;
        }

        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            if (files[i].isHidden()) continue;

            if (files[i].isDirectory()) {
                // Recursion is depth-first, so matches follow the unsorted listing order, with
                // hits from a subfolder inserted where that folder was met.
                findMatching(files[i], target, matches, depth + 1);
            } else {
                String name = files[i].getName().toLowerCase();
                boolean isSubtitle = false;
                for (int j = 0; j < SUBTITLE_EXTENSIONS.length; j++) {
                    if (name.endsWith(SUBTITLE_EXTENSIONS[j])) {
                        isSubtitle = true;
                        break;
                    }
                }
                if (isSubtitle) {
                    String baseName = files[i].getName();
                    int dot = baseName.lastIndexOf('.');
                    if (dot > 0) {
                        baseName = baseName.substring(0, dot);
                    }
                    // Strips the last extension and keeps only ASCII letters and digits,
                    // lower-cased: "Movie.Name_2020.srt" becomes "moviename2020".
                    baseName = baseName.replaceAll("[^a-zA-Z0-9]", "").toLowerCase();

                    // Containment is tested both ways and case-sensitively, so target must already
                    // be lower-case alphanumeric: base "moviename2020" matches target "moviename"
                    // and also target "moviename2020720p".
                    if (baseName.contains(target) || target.contains(baseName)) {
                        FileEntry match = new FileEntry();
                        match.name = files[i].getName();
                        match.path = files[i].getAbsolutePath();
                        match.directory = false;
                        matches.add(match);
                    }
                }
            }
        }
    }
}
