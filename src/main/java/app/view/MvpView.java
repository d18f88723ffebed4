/*
 * Contract a presenter uses to drive a screen: loading and progress, list, empty and error states,
 * selection, search, navigation and purchase steps. Only getExtras and getAccessMode have
 * defaults. Implementers that need extras or another access mode must override them.
 */
package app.view;

import android.content.Context;
import android.os.Bundle;

import app.data.DownloadEventDispatcher;
import billing.SkuListConfig;
import license.ShowTaskTask;

import java.util.ArrayList;

import app.task.ActionTarget;
import app.task.CancellableTask;

import obtarex.PresenterView;

public interface MvpView extends PresenterView {
    void clearSelection();

    /**
     * Defaults to null, so callers must handle a screen without extras.
     */
    default Bundle getExtras() {
        return null;
    }

    Context getContext();

    default DownloadEventDispatcher getAccessMode() {
        // Defaults to ANONYMOUS unless the implementer overrides it.
        return DownloadEventDispatcher.ANONYMOUS;
    }

    String getHeading();

    void hideList();

    void hideLoading();

    void hideProgress();

    void onAction(CancellableTask cTask);

    void onBack();

    void onClose();

    void onDismiss();

    void onEvent(ActionTarget actionTarget);

    void onSearch(String str);

    void onSelect(ShowTaskTask showTaskTask);

    void onSelectFile(String str);

    void setPosition(int position);

    void showEmpty();

    void showError(int code, String str);

    void showItems(ArrayList arrayList, SkuListConfig listKind);

    void showConfirmingPurchase();

    void showPreparingPurchase();

    void dismissRefreshingLicense();
}
