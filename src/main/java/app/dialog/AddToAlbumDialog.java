/*
 * Shows a dialog where the user either picks an existing album from a list or switches to a panel
 * to type a new album name. newInstance passes the album list through a shared object cache under
 * a fixed key, and passes the lock flag, selected id and default name through the arguments
 * bundle. onViewCreated reads both back, builds the list adapter, wires the click and editor
 * listeners, and opens the create panel directly when there are no albums. A choice goes back to
 * the parent fragment manager as a fragment result from returnSelection.
 */
package app.dialog;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download4.AlbumListAdapter;
import app.helpers.ActionClickListener;
import app.player.ui.RetryOrExitClickListener;
import app.ui.BaseFragmentPresenter;
import app.util.DensityUtils;
import app.tracking.EventTracker;

import com.adjust.sdk.x_2;
import com.mbridge.msdk.config.dynamic.baseview.cusview.b_2;
import com.drasavik.main.model.Album;
import com.drasavik.main.model.AlbumWithCoverTask;

import common.ExecutorHolder;

import java.util.ArrayList;

import pdownloader.social.media.saver.video.downloader.R;

public class AddToAlbumDialog extends BaseFragmentPresenter {
    /**
     * Read from the object cache in onViewCreated; when it is null or empty, the list is hidden
     * and the create panel opens straight away.
     */
    public ArrayList<AlbumWithCoverTask> albums;
    public RecyclerView albumList;
    public AlbumListAdapter adapter;
    public RelativeLayout createAlbumLayout;
    public RelativeLayout selectAlbumLayout;
    public EditText albumNameInput;
    public TextView createButton;
    /**
     * A name the adapter may offer to create; newInstance always stores null here, so only a later
     * assignment (as in AlbumSelectCallback) sets it.
     */
    public String defaultAlbumName;
    /**
     * True when some album's name equals defaultAlbumName exactly; the comparison is
     * case-sensitive.
     */
    public boolean defaultAlbumExists;
    public boolean isLocked;
    /**
     * Handed to the adapter to mark the current album; newInstance always writes 0.
     */
    public long selectedAlbumId;

    /**
     * The list goes into the cache under the same key that onViewCreated reads, not into the
     * bundle; of the bundle values, only the lock flag depends on the caller.
     */
    public static AddToAlbumDialog newInstance(ArrayList<AlbumWithCoverTask> arrayList, boolean z) {
        AddToAlbumDialog settings = new AddToAlbumDialog();
        Bundle args = new Bundle();
        util.ObjectCache.getInstance().put(arrayList, "SelectAlbumDialogFragment://data");
        args.putString("default_album_name_to_create", null);
        args.putLong("args_selected_album_with_cover_task", 0L);
        args.putBoolean("is_locked", z);
        settings.setArguments(args);
        return settings;
    }

    @Override
    public final int getPeekHeight() {
        // Collapsed height is 56 dp, converted to pixels for the current screen density.
        return DensityUtils.dpToPx(56.0f);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // 16 is the adjust-resize soft input mode, so the window shrinks when the keyboard opens
        // and the name field stays reachable.
        dialog.getWindow().setSoftInputMode(16);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_dialog_add_into_folder, viewGroup);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        BaseBundle arguments = getArguments();
        // With no arguments, nothing is bound and no listeners are attached, so later calls that
        // use the view fields must not run.
        if (arguments != null) {
            // The cast matches what newInstance stored under this key.
            this.albums = (ArrayList<AlbumWithCoverTask>) util.ObjectCache.getInstance().get("SelectAlbumDialogFragment://data");
            this.isLocked = arguments.getBoolean("is_locked");
            this.selectedAlbumId = arguments.getLong("args_selected_album_with_cover_task");
            this.defaultAlbumName = arguments.getString("default_album_name_to_create");
            new AlbumWithCoverTask();
            Album album = new Album();
            album.albumId = -1L;
            album.name = getString(R.string.favorites);
            this.selectAlbumLayout = requireView().findViewById(R.id.rl_select_album);
            this.defaultAlbumExists = false;
            ArrayList<AlbumWithCoverTask> arrayList = this.albums;
            if (arrayList != null) {
                int size = arrayList.size();
                // Stops at the first match; with a null default name, equals(null) is false for
                // every album, so the flag stays false.
                for (int i = 0; i < size; i++) {
                    if (arrayList.get(i).album.name.equals(this.defaultAlbumName)) {
                        this.defaultAlbumExists = true;
                        break;
                    }
                }
            }
            this.albumList = requireView().findViewById(R.id.rv_album);
            this.albumList.setLayoutManager(new LinearLayoutManager(requireContext()));
            ArrayList<AlbumWithCoverTask> arrayList2 = this.albums;
            if (arrayList2 != null && arrayList2.size() != 0) {
                this.albumList.setVisibility(0);
                // Offer creating the default name only when one is given and no album already has
                // it; for example, default "Trips" with an existing album "Trips" gives false.
                boolean z = this.defaultAlbumName != null && !this.defaultAlbumExists;
                AlbumListAdapter albumListAdapter = new AlbumListAdapter(getContext(), this.albums, this.selectedAlbumId, this.defaultAlbumName, z);
                this.adapter = albumListAdapter;
                // Row actions in the adapter reach back to this dialog through this holder;
                // AlbumSelectCallback reads the dialog from it.
                albumListAdapter.dialog = new SettingsHolder(this);
                this.albumList.setAdapter(this.adapter);
                // A task built from this dialog is queued on the shared executor only after the
                // adapter is attached, so it can rely on adapter being set.
                x_2 albumCoverRunnable = new x_2(this, 3);
                ExecutorHolder.executor.execute(albumCoverRunnable);
            } else {
                // 8 is GONE, so an empty list takes no space in the layout.
                this.albumList.setVisibility(8);
            }
            View rootView = requireView();
            // Each listener below receives this dialog plus an integer selector that chooses its
            // behaviour.
            this.createAlbumLayout = (RelativeLayout) rootView.findViewById(R.id.rl_create_album);
            ((ImageView) rootView.findViewById(R.id.img_add_album)).setOnClickListener(new RetryOrExitClickListener(this, 3));
            ((ImageView) rootView.findViewById(R.id.img_back)).setOnClickListener(new b_2(this, 5));
            TextView textView = (TextView) rootView.findViewById(R.id.tv_create);
            this.createButton = textView;
            textView.setOnClickListener(new ActionClickListener(this, 4));
            EditText editText = (EditText) rootView.findViewById(R.id.et_album_name);
            this.albumNameInput = editText;
            // Only recolours the create button; it does not block clicks on an empty name.
            editText.addTextChangedListener(this.nameWatcher);
            this.albumNameInput.setOnEditorActionListener(new AlbumNameSubmitListener(this));
            ArrayList<AlbumWithCoverTask> arrayList3 = this.albums;
            // When albums exist, the select panel stays showing; otherwise the create panel
            // replaces it.
            if (arrayList3 != null && arrayList3.size() != 0) {
                return;
            }
            showCreateAlbumPanel();
        }
    }

    /**
     * Posts the id and name under the key "select_album_dialog_fragment" but does not dismiss;
     * AlbumSelectCallback dismisses right after calling it with id 0.
     */
    public final void returnSelection(long j, String str) {
        Bundle bundle = new Bundle();
        bundle.putLong("args_selected_album_id", j);
        bundle.putString("args_selected_album_name", str);
        getParentFragmentManager().setFragmentResult("select_album_dialog_fragment", bundle);
    }

    /**
     * Needs onViewCreated to have bound both layouts and the input field first. The field must
     * gain focus before showSoftInput, because the keyboard attaches to the focused view.
     */
    public final void showCreateAlbumPanel() {
        this.selectAlbumLayout.setVisibility(8);
        this.createAlbumLayout.setVisibility(0);
        this.albumNameInput.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(this.albumNameInput, 1);
        }
    }

    /**
     * Whitespace-only text counts as empty, so "   " gives the disabled colour and " a " gives the
     * enabled one.
     */
    public final TextWatcher nameWatcher = new TextWatcher() {
        @Override // android.text.TextWatcher
        public final void afterTextChanged(Editable editable) {
            if (String.valueOf(editable).trim().equals("")) {
                AddToAlbumDialog addToAlbumDialog = AddToAlbumDialog.this;
                addToAlbumDialog.createButton.setTextColor(addToAlbumDialog.requireContext().getColor(R.color.primary_color_button_disabled));
            } else {
                AddToAlbumDialog addToAlbumDialog2 = AddToAlbumDialog.this;
                addToAlbumDialog2.createButton.setTextColor(addToAlbumDialog2.requireContext().getColor(R.color.primary_color));
            }
        }

        @Override // android.text.TextWatcher
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override // android.text.TextWatcher
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    };
}
