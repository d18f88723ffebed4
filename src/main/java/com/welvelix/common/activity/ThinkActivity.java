package com.welvelix.common.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.permission.PermissionRequester;
import app.util.AndroidUtil;
import app.taskqueue.PendingTaskQueue;

/**
 * Base of the app's activities. After creation it applies the system bar insets to the content
 * view, on the sides that getTitleBarMode() names (0: none). Work queued while the activity is
 * paused runs when it resumes, and a recreation asked for while paused happens then too. A
 * permission asked through permissionLauncher reports to permissionResultCallback.
 */
public class ThinkActivity extends AppCompatActivity {
    /** Read by callers only to load the class. */
    public static int sState;

    public boolean isPaused;
    public boolean recreatePending;
    public final PendingTaskQueue pendingTaskQueue = new PendingTaskQueue();
    public ActivityResultCallback<Boolean> permissionResultCallback;
    public ActivityResultLauncher<String> permissionLauncher;
    /** Asks for several permissions at once; made with the activity, as the result API needs. */
    public final PermissionRequester launchHelper = new PermissionRequester(this);
    /** Set by screens whose back press finishes them outright. */
    public boolean finishOnBack;
    /** True from onSaveInstanceState until the screen starts again: no fragment transaction then. */
    public boolean stateSaved;
    public final DialogHelper dialogHelper = new DialogHelper();

    /** Looks at the dialog fragments this screen shows. */
    public final class DialogHelper {
        public boolean isShowing(String tag) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            return fragment instanceof DialogFragment && fragment.isAdded() && !fragment.isRemoving();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldSetStatusBarColor()) {
            TypedValue value = new TypedValue();
            if (getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, value, true)) {
                getWindow().setStatusBarColor(value.data);
            }
        }
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (permissionResultCallback != null) {
                permissionResultCallback.onActivityResult(granted);
            }
        });
    }

    /**
     * Whether the status bar takes the theme's dark primary color; screens drawn under a
     * transparent bar say no.
     */
    public boolean shouldSetStatusBarColor() {
        return true;
    }

    /** Whether a swipe from the edge may close the screen; the kit offers no such gesture. */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View contentView = getContentView();
        if (contentView != null) {
            AndroidUtil.applyViewInsets(getTitleBarMode(), contentView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        stateSaved = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        stateSaved = false;
        if (recreatePending) {
            recreatePending = false;
            recreate();
            return;
        }
        pendingTaskQueue.runPending();
    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    /**
     * Shows a dialog fragment unless one with the tag is already there or the activity can no
     * longer take a fragment transaction.
     */
    public void showDialogFragment(DialogFragment dialogFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (isFinishing() || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        dialogFragment.show(fragmentManager, tag);
    }

    /** Dismisses the dialog fragment shown under the tag, if there is one. */
    public void dismissDialogFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * The view that takes the window insets: by default the root of the inflated layout.
     */
    public View getContentView() {
        ViewGroup content = findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return content;
        }
        return content.getChildAt(0);
    }

    /**
     * Sides of the content view that take the window insets, as AndroidUtil.applyViewInsets reads
     * them; 0 leaves insets to the screen itself.
     */
    public int getTitleBarMode() {
        return 0;
    }
}
