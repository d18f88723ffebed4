/*
 * Static helpers for storage space, MIME types and extensions, file names, URLs and file
 * operations. MIME lookups ask Android's MimeTypeMap first and fall back to two maps filled once
 * from the table in the static block. Many public methods are aliases that only call another
 * method, so a change in behavior belongs in the method they delegate to. Lookups report failure
 * as null, an empty string, false or 0, while the write, copy and rename methods throw
 * IOException.
 */
package app.util;

import android.net.Uri;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import common.Logger2;

/** File, file name and MIME type helpers. */
public final class FileUtils {
    public static final Logger2 LOG = Logger2.create(FileUtils.class);

    /**
     * Characters that sanitizeFileName turns into '_', together with every control character below
     * 0x20.
     */
    private static final String INVALID_NAME_CHARS = "\\/:*?\"<>|\n\r\t";
    /**
     * getExtensionFromMimeType reads MIME_TO_EXT and getMimeType reads EXT_TO_MIME, each only when
     * MimeTypeMap has no answer.
     */
    private static final Map<String, String> MIME_TO_EXT = new HashMap<>();
    private static final Map<String, String> EXT_TO_MIME = new HashMap<>();

    static {
        // Each row is {MIME type, extension}; two MIME types may share one extension, as both m3u8
        // rows do.
        String[][] table = {
                {"video/mp4", "mp4"}, {"video/webm", "webm"}, {"video/x-matroska", "mkv"},
                {"video/3gpp", "3gp"}, {"video/quicktime", "mov"}, {"video/x-msvideo", "avi"},
                {"video/x-flv", "flv"}, {"video/mp2t", "ts"}, {"application/x-mpegurl", "m3u8"},
                {"application/vnd.apple.mpegurl", "m3u8"}, {"audio/mpeg", "mp3"}, {"audio/mp4", "m4a"},
                {"audio/aac", "aac"}, {"audio/ogg", "ogg"}, {"audio/wav", "wav"}, {"audio/flac", "flac"},
                {"image/jpeg", "jpg"}, {"image/png", "png"}, {"image/gif", "gif"}, {"image/webp", "webp"},
                {"image/bmp", "bmp"}, {"image/heic", "heic"}, {"text/plain", "txt"}, {"text/html", "html"},
                {"application/pdf", "pdf"}, {"application/zip", "zip"},
                {"application/vnd.android.package-archive", "apk"}, {"application/x-subrip", "srt"},
                {"text/vtt", "vtt"},
        };
        // The first row wins for each key: for m3u8, EXT_TO_MIME keeps application/x-mpegurl and
        // skips the later row, while both MIME types still map to m3u8.
        for (String[] row : table) {
            if (!MIME_TO_EXT.containsKey(row[0])) {
                MIME_TO_EXT.put(row[0], row[1]);
            }
            if (!EXT_TO_MIME.containsKey(row[1])) {
                EXT_TO_MIME.put(row[1], row[0]);
            }
        }
        // Added after the loop so that "jpeg" also resolves, since the table maps image/jpeg only
        // to "jpg".
        EXT_TO_MIME.put("jpeg", "image/jpeg");
    }

    private FileUtils() {
    }

    /** Total and available bytes of a storage volume. */
    public static final class StorageStat {
        /**
         * total and available are filled by getStorageStat; totalSize and availableSize are copies
         * of the same two values.
         */
        public long total;
        public long available;
        public long totalSize;
        public long availableSize;
    }

    public static StorageStat getStorageStat(String path) {
        StorageStat stat = new StorageStat();
        try {
            // StatFs throws IllegalArgumentException for a path it cannot read, and File's space
            // methods then supply the numbers; those return 0 for a path that does not exist.
            StatFs statFs = new StatFs(path);
            stat.total = statFs.getTotalBytes();
            stat.available = statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            File file = new File(path);
            stat.total = file.getTotalSpace();
            stat.available = file.getUsableSpace();
        }
        stat.totalSize = stat.total;
        stat.availableSize = stat.available;
        return stat;
    }

    public static StorageStat getStorageInfo(String path) {
        return getStorageStat(path);
    }

    // ---- MIME types and extensions ----

    /** The extension for a MIME type with its dot (".mp4"), or "" when unknown. */
    public static String getExtensionFromMimeType(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return "";
        }
        // Lower-cased and cut at ';', so "Video/MP4; codecs=avc1" is looked up as "video/mp4".
        String mime = mimeType.toLowerCase(Locale.US);
        int semi = mime.indexOf(';');
        if (semi >= 0) {
            mime = mime.substring(0, semi).trim();
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        if (TextUtils.isEmpty(ext)) {
            ext = MIME_TO_EXT.get(mime);
        }
        // Returns "" rather than null so callers can append the result directly; "video/mp4" gives
        // ".mp4".
        return TextUtils.isEmpty(ext) ? "" : "." + ext;
    }

    public static String getExtensionForMimeType(String mimeType) {
        return getExtensionFromMimeType(mimeType);
    }

    /** The MIME type for a file name or path by its extension, or null. */
    public static String getMimeType(String fileName) {
        // Built on getExtension, so a name with no extension or with a trailing dot gives null
        // before any lookup.
        String ext = getExtension(fileName);
        if (ext == null) {
            return null;
        }
        ext = ext.toLowerCase(Locale.US);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // The extension is lower-cased first, so "CLIP.MKV" finds video/x-matroska in the fallback
        // map when MimeTypeMap has no entry for it.
        return mime != null ? mime : EXT_TO_MIME.get(ext);
    }

    /** The top-level type of a MIME type ("video" for "video/mp4"), or null. */
    public static String getTypeFromMime(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        int slash = mimeType.indexOf('/');
        // Without a slash the whole string is returned lower-cased, so "Image" gives "image".
        return (slash >= 0 ? mimeType.substring(0, slash) : mimeType).toLowerCase(Locale.US);
    }

    public static String getFileType(String mimeType) {
        return getTypeFromMime(mimeType);
    }

    /**
     * These are prefix tests, so a full MIME type ("image/png") and a top-level type ("image")
     * both match, in any case.
     */
    public static boolean isImageType(String type) {
        return type != null && type.toLowerCase(Locale.US).startsWith("image");
    }

    public static boolean isVideoType(String type) {
        return type != null && type.toLowerCase(Locale.US).startsWith("video");
    }

    /** The extension of a file name or path without its dot ("mp4"), or null when it has none. */
    public static String getExtension(String fileName) {
        if (fileName == null) {
            return null;
        }
        // Only the last path segment is examined, so a dot in a folder name, as in "/a.b/file", is
        // not taken for an extension.
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        // "clip." gives null, while ".nomedia" gives "nomedia", because a leading dot still counts
        // here.
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        return name.substring(dot + 1);
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    // ---- names ----

    /** The name shown for a file: the name without its extension. */
    public static String getDisplayName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot whole: ".nomedia" stays ".nomedia", and
        // "a.b.mp4" becomes "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String toDisplayName(String fileName) {
        return getDisplayName(fileName);
    }

    public static String normalizeName(String fileName) {
        return getDisplayName(fileName);
    }

    /** A name that can be used as a file name: characters a file system refuses become '_'. */
    public static String sanitizeFileName(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Example: "a/b:c" becomes "a_b_c".
            sb.append(INVALID_NAME_CHARS.indexOf(c) >= 0 || c < 0x20 ? '_' : c);
        }
        // Trimming runs after the replacement, so leading and trailing spaces are dropped; a name
        // made only of spaces becomes "".
        return sb.toString().trim();
    }

    public static String toValidFileName(String name) {
        return sanitizeFileName(name);
    }

    public static String normalizeFileName(String name) {
        // The name is trimmed here and again inside sanitizeFileName once its characters have been
        // replaced.
        return name == null ? null : sanitizeFileName(name.trim());
    }

    /** The last path segment of a URL, without its query or fragment. */
    public static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        String s = url;
        // The fragment is cut before the query, so a '?' inside the fragment is not taken as the
        // start of a query; ".../p/v.mp4?x=1#t" gives "v.mp4".
        int cut = s.indexOf('#');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        cut = s.indexOf('?');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        int slash = s.lastIndexOf('/');
        // A URL that ends in '/' gives an empty string.
        return slash >= 0 ? s.substring(slash + 1) : s;
    }

    /** The URL a redirect chain ends at: a URL nested in the query (url=...) is followed. */
    public static String getLastUrl(String url) {
        if (url == null) {
            return null;
        }
        String current = url;
        // At most five nested hops are followed, which also ends a chain that points back to
        // itself.
        for (int i = 0; i < 5; i++) {
            Uri uri = Uri.parse(current);
            String nested = null;
            if (uri.isHierarchical()) {
                for (String name : uri.getQueryParameterNames()) {
                    String value = uri.getQueryParameter(name);
                    if (value != null && (value.startsWith("http://") || value.startsWith("https://"))) {
                        nested = value;
                        break;
                    }
                }
            }
            // A URL without such a value, or an opaque one such as a mailto: URI, ends the loop
            // and is returned as it is.
            if (nested == null) {
                break;
            }
            current = nested;
        }
        return current;
    }

    /** The host of a URL without a leading "www.", or null. */
    public static String getDomain(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return null;
        }
        host = host.toLowerCase(Locale.US);
        return host.startsWith("www.") ? host.substring(4) : host;
    }

    /** The path of a file:// URI string (decoded); other strings are returned unchanged. */
    public static String uriToPath(String uriString) {
        if (uriString == null) {
            return null;
        }
        if (uriString.startsWith("file://")) {
            // Uri.getPath decodes escapes, so "%20" becomes a space.
            return Uri.parse(uriString).getPath();
        }
        return uriString;
    }

    /** The path with repeated and trailing separators removed. */
    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        // Runs of slashes become one, then trailing slashes are removed, but a lone "/" is kept:
        // "//a//b/" gives "/a/b".
        String p = path.replaceAll("/{2,}", "/");
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    // ---- files ----

    /** The file itself when nothing exists there, else "name (1).ext", "name (2).ext"... */
    public static File getUniqueFile(File file) {
        return getUniqueFile(file, java.util.Collections.emptySet());
    }

    /** As getUniqueFile(file), also passing over the paths in taken (files not on disk yet). */
    public static File getUniqueFile(File file, java.util.Collection<String> taken) {
        // taken holds absolute paths, since each candidate is compared by getAbsolutePath;
        // relative paths in taken never match.
        if (!file.exists() && !taken.contains(file.getAbsolutePath())) {
            return file;
        }
        File parent = file.getParentFile();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A name with a leading dot counts as having no extension here, so ".nomedia" becomes
        // ".nomedia (1)", and "clip.mp4" becomes "clip (1).mp4".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        // There is no upper bound; i keeps counting until a free name turns up.
        for (int i = 1; ; i++) {
            File candidate = new File(parent, base + " (" + i + ")" + ext);
            if (!candidate.exists() && !taken.contains(candidate.getAbsolutePath())) {
                return candidate;
            }
        }
    }

    public static File getAvailableFile(File file) {
        return getUniqueFile(file);
    }

    public static File getNonConflictingFile(File file) {
        return getUniqueFile(file);
    }

    public static boolean ensureParentDir(File file) {
        File parent = file.getParentFile();
        // True when there is no parent, the parent is already a folder, or mkdirs succeeds; false
        // when a file sits at the parent path or the folders cannot be made.
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }

    public static boolean createParentDirs(File file) {
        return ensureParentDir(file);
    }

    /** Makes the parent folders and an empty file where none is. */
    public static boolean createFile(File file) throws IOException {
        // The result of ensureParentDir is not checked; a missing folder then shows up as an
        // IOException from createNewFile.
        ensureParentDir(file);
        // An existing file gives true and is not truncated.
        return file.exists() || file.createNewFile();
    }

    public static boolean prepareFile(File file) throws IOException {
        return createFile(file);
    }

    public static void writeString(File file, String text) throws IOException {
        ensureParentDir(file);
        // Any previous content is overwritten; text must not be null.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Deletes a file or a folder with everything in it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a folder that is not empty; a child that
        // cannot be removed makes the folder's own delete return false.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // False also when there was nothing at the path to delete.
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }

    public static void copyFile(File src, File dst) throws IOException {
        copyFile(src, dst, false, null);
    }

    /** Copies src to dst; when deleteSource, src is removed after the copy. */
    public static void copyFile(File src, File dst, boolean deleteSource, Object listener) throws IOException {
        ensureParentDir(dst);
        // dst is truncated if it already exists; both streams are closed even when the copy
        // throws, and in that case src is left in place.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            IoUtils.copy(in, out);
        }
        if (deleteSource) {
            src.delete();
        }
    }

    /** Renames src to dst, copying when a rename is not possible. */
    public static void rename(File src, File dst) throws IOException {
        // An existing dst is deleted first, so it is replaced by src.
        if (dst.exists()) {
            dst.delete();
        }
        ensureParentDir(dst);
        // renameTo fails, for example, across volumes; the fallback then copies src to dst and
        // deletes src.
        if (!src.renameTo(dst)) {
            copyFile(src, dst, true, null);
        }
    }

    public static void move(File src, File dst) throws IOException {
        rename(src, dst);
    }

    /** Bytes of all files under a folder. */
    public static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0L;
        }
        // A plain file gives its own length, which also ends the recursion.
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0L;
        // listFiles returns null for a folder that cannot be read, and that folder then counts as
        // 0 bytes.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static long folderSize(File dir) {
        return getFolderSize(dir);
    }
}
