/*
 * One adapter serves four callback roles over one target, and each method casts the target to the
 * type it needs. A rename writes a new name into a dialog's grouped items. An activity result
 * refreshes a settings screen. A success value goes to B1.a. A continuation starts the next task.
 * An instance therefore works only for the role whose target type it was built with, and any other
 * method throws ClassCastException.
 */
package app.helpers;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import app.dialog.RenameDialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.inmobi.media.B1;
import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import androidx.activity.result.ActivityResultCallback;

import tasks.TaskStarter;

public final class ResultCallbackHandler implements OnSuccessListener, SuccessContinuation, ActivityResultCallback,
        RenameDialog.RenameCallback
{
    public final Object target;

    public ResultCallbackHandler(Object obj)
    {
        this.target = obj;
    }

    @Override
    public void onRename(int position, String newName)
    {

        app.dialog.AlbumDialogHolder albumDialogHolder = (app.dialog.AlbumDialogHolder)this.target;
        app.dialog.MediaSelectDialogFragment mediaSelectDialogFragment = albumDialogHolder.fragment;
        java.util.ArrayList groups = mediaSelectDialogFragment.groupedAdapter.items;
        // A null list, an out-of-range position or a null group leaves every name unchanged; for
        // example, position 3 with 3 groups renames nothing.
        if (groups != null)
        {
            int groupCount = groups.size();
            if (groupCount > position)
            {
                ImageAndVideoDownloadSelectPresenter.SelectedGroup group = (ImageAndVideoDownloadSelectPresenter.SelectedGroup)groups.get(position);
                if (group != null)
                {
                    java.util.ArrayList items = group.items;
                    if (items != null && !items.isEmpty())
                    {
                        int itemCount = items.size();
                        for (int i = 0; i < itemCount; i++)
                        {
                            java.lang.Object obj = items.get(i);
                            ImageAndVideoDownloadSelectPresenter.SelectedItem item = (ImageAndVideoDownloadSelectPresenter.SelectedItem)obj;
                            if (item != null)
                            {
                                // Every non-null item in the chosen group takes the same new name,
                                // and null items are skipped.
                                item.info.name = newName;
                            }
                        }
                    }
                }
            }
        }

        // The adapter is refreshed even when nothing was renamed.
        mediaSelectDialogFragment.groupedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(Object obj) 
    {
        com.drasavik.main.ui.activity.SettingActivity settingActivity = (com.drasavik.main.ui.activity.SettingActivity)this.target;
        ActivityResult result = (ActivityResult)obj;
        common.Logger2 logger2 = com.drasavik.main.ui.activity.SettingActivity.LOG;
        settingActivity.getClass();
        // Only RESULT_OK triggers the layout update; a cancelled or null result is ignored.
        if (result != null && result.getResultCode() == Activity.RESULT_OK)
        {
            settingActivity.postLayoutUpdate();
        }
    }

    @Override
    public void onSuccess(Object obj) 
    { B1.a((AppSetIdMapper)this.target, obj);
    }

    @Override
    public Task then(Object obj) 
    {
        TaskStarter taskStarter = (TaskStarter)this.target;
        Void voidValue = (Void) obj;
        // The Void input is ignored, and the returned task becomes the continuation's result, so
        // the chain completes when the started task does.
        return taskStarter.start();
    }
}
