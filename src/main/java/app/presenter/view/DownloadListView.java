/*
 * View contract that supplies a Context and shows a list of setting items or an empty state.
 */
package app.presenter.view;

import android.content.Context;

import java.util.List;

import items.SettingItem;
import obtarex.PresenterView;

public interface DownloadListView extends PresenterView {
    Context getContext();
    void showItems(List<SettingItem> list);
    void showEmptyState();
}
