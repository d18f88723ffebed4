/*
 * Captures an owner, a configuration and an activity, and on run passes all three to qa_2.a. The
 * sa_2 argument is stored as a com.inmobi.media.g1_2, and the activity is held only as a Context.
 */
package app.helpers;

import android.app.Activity;
import android.content.Context;

import com.inmobi.media.qa_2;
import com.inmobi.media.sa_2;

public final class ProcessTask implements Runnable {
    public final qa_2 owner;
    public final com.inmobi.media.g1_2 config;
    public final Context context;

    public ProcessTask(qa_2 owner, sa_2 config, Activity context) {
        this.owner = owner;
        this.config = config;
        this.context = context;
    }

    @Override
    public final void run() {
        com.inmobi.media.g1_2 config = this.config;
        Context context = this.context;
        qa_2.a(owner, config, context);
    }
}
