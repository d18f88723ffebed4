/*
 * Runs off the main thread and moves each folder pair's files one by one. Each file is copied to
 * its target, its downloaded_task row is pointed at the target, and the source is then removed.
 * The steps are reported through onProgressUpdate: the file count first, then a progress tick per
 * moved file, then the outcome. The outcome is also stored in result for onPostExecute and
 * onCancelled.
 */
package asynctasks;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.dao.DownloadedTaskDao;
import folders.FolderPair;

/**
 * Moves every file of each folder pair to the same place under its target folder: copies it,
 * points the downloaded task that names it at the new path, and deletes the old file.
 */
public class FolderCopyTask extends AsyncTask<Void, Object, Void> {
    public final Context context;
    public final ArrayList<FolderPair> folders;
    public CopyListener listener;
    /** The move's outcome, told when it ends or is cancelled: "done", succeeded, failed, old location, file count. */
    public Object[] result;

    public FolderCopyTask(Context context, ArrayList<FolderPair> folders) {
        this.context = context.getApplicationContext();
        this.folders = folders;
    }

    /**
     * Walks the tree depth-first and collects only plain files. A directory whose listing fails
     * (null) adds nothing.
     */
    private static void listFiles(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                listFiles(child, out);
            } else {
                out.add(child);
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        List<File[]> moves = new ArrayList<>();
        long totalSize = 0;
        for (FolderPair pair : folders) {
            List<File> files = new ArrayList<>();
            listFiles(pair.from, files);
            String fromPath = pair.from.getAbsolutePath();
            for (File file : files) {
                // The target keeps the path below the source folder. From /a/b, the file
                // /a/b/c/d.mp4 leaves /c/d.mp4 and lands at to/c/d.mp4.
                moves.add(new File[]{file, new File(pair.to, file.getAbsolutePath().substring(fromPath.length()))});
                totalSize += file.length();
            }
        }
        // The total file count goes out before any copying, so the listener can size its progress.
        publishProgress("start", (long) moves.size());
        DownloadedTaskDao dao = new DownloadedTaskDao(context);
        long copiedSize = 0;
        int succeeded = 0;
        int failed = 0;
        // Cancellation is checked only between files, so a file already being copied finishes.
        for (int i = 0; i < moves.size() && !isCancelled(); i++) {
            File source = moves.get(i)[0];
            File target = moves.get(i)[1];
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    copiedSize += n;
                }
            } catch (IOException e) {
                // A failed copy leaves the source and its database row untouched; only the partial
                // target is removed.
                target.delete();
                failed++;
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("local_path", target.getAbsolutePath());
            // Every downloaded_task row whose local_path is the old absolute path now names the
            // new one.
            dao.openHelper.getWritableDatabase().update("downloaded_task", values, "local_path = ?",
                    new String[]{source.getAbsolutePath()});
            // The source is deleted only after both the copy and the row update.
            source.delete();
            succeeded++;
            // Only moved files publish progress; i + 1 counts failures too, so 3 of 5 may follow a
            // failure on file 2.
            publishProgress("progress", (long) (i + 1), (long) moves.size(), copiedSize, totalSize);
        }
        // The value is 0 when there are no pairs or the first source lies under
        // /storage/emulated/0, and 1 otherwise.
        int oldLocation = folders.isEmpty()
                || folders.get(0).from.getAbsolutePath().startsWith("/storage/emulated/0") ? 0 : 1;
        result = new Object[]{"done", succeeded, failed, oldLocation, (long) moves.size()};
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // The "done" tag falls to the last branch of onProgressUpdate, so the finish is told like
        // the other steps.
        onProgressUpdate(result);
    }

    /** A move cancelled on its way reports the files moved so far (fewer results than files). */
    @Override
    protected void onCancelled() {
        // The result is null when doInBackground never reached its end.
        if (result != null) {
            onProgressUpdate(result);
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // The listener is read once, so the null check and the call see the same object.
        CopyListener l = listener;
        if (l == null) {
            return;
        }
        // The first element tags the step; any tag other than "start" or "progress" is taken as
        // the finish.
        if ("start".equals(values[0])) {
            l.onBytesCopied((Long) values[1]);
        } else if ("progress".equals(values[0])) {
            l.onCopyProgress((Long) values[1], (Long) values[2], (Long) values[3], (Long) values[4]);
        } else {
            l.onCopyFinished((Integer) values[1], (Integer) values[2], (Integer) values[3], (Long) values[4]);
        }
    }
}
