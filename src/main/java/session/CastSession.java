package session;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.cursor.DataCursor;
import castmodel.FileInfo;
import castmodel.PlayMode;

/**
 * The web video cast going on now (one per process), kept while the cast screen is closed so that
 * it can be taken over again: the files (from the cursor the cast started with), the play order,
 * the position in it, the media type and the play mode.
 */
public final class CastSession {

    public static final class Holder {
        public static final CastSession INSTANCE = new CastSession();
    }

    /** What a taken-over session does first: restart in list or single mode, or go on playing. */
    public enum StartMode {
        RestartList, RestartSingle, Continue
    }

    public DataCursor adapter;
    public int currentIndex;
    public int mediaType;
    public final ArrayList shuffledList = new ArrayList();
    public PlayMode playMode = PlayMode.List;
    public StartMode startMode = StartMode.Continue;

    public boolean isActive() {
        return adapter != null && !adapter.isClosed();
    }

    /** The files of the session's cursor, in cursor order. */
    public List<FileInfo> getFiles() {
        List<FileInfo> files = new ArrayList<>();
        DataCursor cursor = adapter;
        if (cursor == null || cursor.isClosed()) {
            return files;
        }
        for (int i = 0; i < cursor.getCount(); i++) {
            Uri uri = cursor.getUri(i);
            if (uri == null) {
                continue;
            }
            if (!"file".equals(uri.getScheme())) {
                files.add(new FileInfo(uri.toString(), cursor.getName(i)));
            } else {
                files.add(new FileInfo(new File(uri.getPath())));
            }
        }
        return files;
    }

    public void clear() {
        adapter = null;
        currentIndex = 0;
        mediaType = 0;
        shuffledList.clear();
        playMode = PlayMode.List;
        startMode = StartMode.Continue;
    }
}
