/*
 * Hosts the two tabs of the vault selection screen: tasks at position 0 and albums at position 1,
 * each given the same target_album_id. It owns the select-all checkbox and the add button. Child
 * tabs report changes through updateSelectAllState, and a page change resets the checkbox, clears
 * the new tab's selection and reloads that tab. AddButtonClickListener reads targetAlbumId and the
 * current tab's selection when the add button is pressed.
 */
package app.downloaded.list;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;

import pdownloader.social.media.saver.video.downloader.R;

import logging.LogUtil;
import common.Logger2;
import app.mvp.PresenterLifecycle;
import app.player2.ControlClickListener;
import app.ui.FragmentClickListener;
import app.view.ViewResultListener;
import app.vault.select.BaseSelectTabFragment;
import app.vault.select.BasePlaylistSelectFragment;
import app.vault.select.SelectionController;

public class VaultSelectParentFragment extends BaseSelectTabFragment<PresenterLifecycle> {
    public static final Logger2 LOG5 = new Logger2("VaultSelectParentParenFragment");
    /**
     * Target album passed to the move dialogs. It is 0 on a new fragment until setupPresenter
     * reads it.
     */
    public long targetAlbumId;

    public AppCompatCheckBox selectAllCheckBox;
    public AppCompatButton addButton;


    @Override
    public BasePlaylistSelectFragment<?> createFragment(int position) {
        Bundle bundle = new Bundle();

        // Only positions 0 and 1 produce a fragment; any other position returns null.
        switch (position) {
            case 0:
                bundle.putLong("target_album_id", targetAlbumId);
                VaultTaskListFragment taskFragment = new VaultTaskListFragment();
                taskFragment.setArguments(bundle);
                return taskFragment;

            case 1:
                bundle.putLong("target_album_id", targetAlbumId);
                VaultAlbumListSelectFragment albumFragment = new VaultAlbumListSelectFragment();
                albumFragment.setArguments(bundle);
                return albumFragment;

            default:
                return null;
        }
    }

    @Override
    public void setupPresenter() {
        LOG5.info("initData");
        if (getArguments() == null) {
            return;
        }
        // Without arguments targetAlbumId keeps its current value. With arguments that lack the
        // key, it becomes -1.
        targetAlbumId = getArguments().getLong("target_album_id", -1);
    }

    @Override
    public void initViews(View v) {
        viewPager = v.findViewById(R.id.view_pager);
        tabLayout = v.findViewById(R.id.tab_vault);
        selectAllCheckBox = v.findViewById(R.id.cb_select_all);
        addButton = v.findViewById(R.id.btn_add);

        // 添加返回按钮点击事件
        AppCompatImageView backButton = v.findViewById(R.id.iv_back);
        if (backButton != null) {
            backButton.setOnClickListener(new FragmentClickListener(this, 1));

        }
    }


    @Override
    public void onPageChanged(int position) {
        super.onPageChanged(position);


        LogUtil.log("onPageChanged, position: ", position, LOG5);

        // 根据当前页面调整全选按钮的显示状态
        if (selectAllCheckBox != null) {
            // Select-all is shown only on the task tab; the album tab hides it.
            selectAllCheckBox.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }

        // 重置选择状态
        if (selectAllCheckBox != null) {
            selectAllCheckBox.setChecked(false);
        }

        // 通知当前Fragment清除选择
        if (getCurrentFragment() instanceof SelectionController) {
            ((SelectionController) getCurrentFragment()).clearSelection();
        }

        // 更新添加按钮状态
        updateAddButtonState();
        // The new tab reloads each time it becomes current, after its selection has been cleared
        // above.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof BasePlaylistSelectFragment) {
            ((BasePlaylistSelectFragment<?>) currentFragment).loadData();
        }
    }

    @Override
    public void setupAdapter() {
        // 设置全选按钮点击事件
        if (selectAllCheckBox != null && selectAllCheckBox.getVisibility() == View.VISIBLE) {
            // The listener is attached only if the checkbox is visible at this moment. A checkbox
            // hidden now gets no listener from this method.
            selectAllCheckBox.setOnClickListener(new ControlClickListener(this, 2));
        }

        // 设置添加按钮点击事件
        if (addButton != null) {
            addButton.setOnClickListener(new AddButtonClickListener(this));
            // The button starts disabled. updateAddButtonState enables it once the current tab
            // reports a selection.
            addButton.setEnabled(false);
        }
    }

    @Override
    public void setupTabs() {
        // The mediator binds tab titles through ViewResultListener. Its autoRefresh flag is true,
        // so the tabs are rebuilt when the pager's adapter changes.
        super.setupTabs();
        // 连接TabLayout和ViewPager2
        new TabLayoutMediator(tabLayout, viewPager, true, new ViewResultListener(this)).attach();
    }

    @Override
    public void onTabSelected() {
        // Only logs; the child tab is not notified here.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            LOG5.info("triggerChildFragmentActive");
        }
    }

    /**
     * 更新添加按钮状态
     */
    public void updateAddButtonState() {
        // Enabled only when the current tab is a SelectionController with at least one selection.
        // Any other tab disables the button.
        if (addButton != null) {
            boolean enabled = false;
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof SelectionController) {
                SelectionController controller = (SelectionController) currentFragment;
                enabled = controller.getSelectedCount() > 0;
            }
            addButton.setEnabled(enabled);
        }
    }


    /**
     * 更新全选状态
     */
    public void updateSelectAllState() {
        // Checked only when the tab has items and all of them are selected. For example, 5
        // selected of 5 checks it, while 4 of 5 or an empty tab unchecks it. The add button is
        // updated in every case, even for a tab that is not a BasePlaylistSelectFragment.
        if (getCurrentFragment() instanceof BasePlaylistSelectFragment) {
            long total = ((BasePlaylistSelectFragment<?>) getCurrentFragment()).adapter.getDataItemCount();
            AppCompatCheckBox selectAllCheckBox = this.selectAllCheckBox;
            if (selectAllCheckBox != null) {
                if (total == 0 ) {
                    selectAllCheckBox.setChecked(false);
                } else {
                    Fragment playlistFragment = getCurrentFragment();
                    int selectedCount = (playlistFragment instanceof SelectionController) ? ((SelectionController) playlistFragment).getSelectedCount() : 0;
                    selectAllCheckBox.setChecked(selectedCount == total);
                }
            }
        }
        updateAddButtonState();
    }


}
