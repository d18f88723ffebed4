/*
 * Handles a click with one of two actions chosen by actionType. Type 0 finishes a
 * DialogFragmentActivity. Any other type reads the text of a CreateAlbumDialog's name input and
 * runs p0_2 with it on ExecutorHolder's executor.
 */
package app.ui.handlers;

import android.view.View;

import com.ironsource.sdk.controller.p0_2;
import com.welvelix.common.ui.activity.DialogFragmentActivity;

import common.ExecutorHolder;

import app.dialog.CreateAlbumDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                DialogFragmentActivity dialogFragmentActivity = (DialogFragmentActivity) this.target;
                int i = DialogFragmentActivity.sState;
                dialogFragmentActivity.finish();
                return;
            default:
                CreateAlbumDialog createAlbumDialog = (CreateAlbumDialog) this.target;
                // The name is captured at click time, so later edits to the input do not reach the
                // queued task.
                String valueOf = String.valueOf(createAlbumDialog.albumNameInput.getText());
                p0_2 task = new p0_2(3, createAlbumDialog, valueOf);
                ExecutorHolder.executor.execute(task);
                return;
        }
    }
}
