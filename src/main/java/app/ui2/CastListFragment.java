package app.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CastFileAdapter;
import app.main.CallbackAdapter;
import app.main.SecurityAdListener;
import app.mvp.PresenterLifecycle;
import app.player.DeviceResultCallback;

import castmodel.FileInfo;
import castmodel.PlayMode;

import com.welvelix.common.ui.view.TitleBar;

import common.Logger2;

import java.util.ArrayList;
import java.util.List;

import app.list.NormalListClickListener;

import pdownloader.social.media.saver.video.downloader.R;

import obtarex.PresenterFragment;

public class CastListFragment extends PresenterFragment<PresenterLifecycle> {

    public static final int DEFAULT_STATE;
    /**
     * Created in onViewCreated only after both host checks pass; it stays null when the fragment
     * removes itself.
     */
    public CastFileAdapter adapter;
    public RecyclerView fileListView;

    /**
     * Assigned in onViewCreated only when the host implements CastListHost. updateTitleBarIcon
     * dereferences it, so that method relies on onViewCreated having run first.
     */
    public TitleBar titleBar;

    static {
        DEFAULT_STATE = 0;
        Object logger = Logger2.DEFAULT;
    }

    /**
     * Removes this fragment from its parent fragment manager. commit() is asynchronous, so the
     * fragment is still attached when this returns.
     */
    public final void showPreviousFragment() {
        FragmentManager fragmentManager = getParentFragmentManager();
        fragmentManager.beginTransaction().remove(this).commit();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        FragmentActivity activity = requireActivity();
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                showPreviousFragment();
            }
        };
        // Passing the fragment as lifecycle owner makes the dispatcher use the callback only while
        // the fragment is at least started, and drop it when the fragment is destroyed. The
        // callback is created enabled, so it takes the back press instead of the activity's
        // default handling.
        activity.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override public final View onCreateView(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cast_list, container, false);
    }

    @Override public final void onDestroyView() {
        FragmentManager fm = getParentFragmentManager();
        // Sent before super, so the result goes out on every view teardown. The bundle carries no
        // data; only the key matters.
        fm.setFragmentResult("castFileList://request", new Bundle());
        super.onDestroyView();
    }

    /**
     * Maps the mode ordinal to an icon: 0 gives list, 1 shuffle and 2 single. Any other ordinal
     * returns before the title bar is touched.
     */
    public final void updateTitleBarIcon(PlayMode castMode) {
        int resId;
        switch (castMode.ordinal()) {
            case 0:
                resId = R.drawable.ic_vector_cast_mode_list;
                break;
            case 1:
                resId = R.drawable.ic_vector_cast_mode_shuffle;
                break;
            case 2:
                resId = R.drawable.ic_vector_cast_mode_single;
                break;
            default:
                return;
        }

        TitleBar.MenuItem castAction = new TitleBar.MenuItem();
        castAction.icon = new TitleBar.Icon(resId);
        SecurityAdListener adListener = new SecurityAdListener(this);
        castAction.clickListener = adListener;

        // Unlike onViewCreated, which appends to the existing rightButtons, this replaces the
        // whole list with a new one holding only this item, so repeated calls leave a single mode
        // button.
        ArrayList<TitleBar.MenuItem> items = new ArrayList<>();
        items.add(castAction);
        titleBar.rightButtons = items;

        titleBar.refresh();
    }

    @Override public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title bar is styled only for a CastListHost. For any other host, titleBar stays null
        // and the check below removes the fragment.
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null && hostActivity instanceof CastListHost) {
            PlayMode castMode = ((CastListHost)hostActivity).getCastMode();
            TitleBar.MenuItem castAction = new TitleBar.MenuItem();
            int resId;
            // Here unknown ordinals fall back to the list icon, so ordinal 0 and ordinal 5 both
            // give ic_vector_cast_mode_list.
            switch (castMode.ordinal()) {
                case 1:
                    resId = R.drawable.ic_vector_cast_mode_shuffle;
                    break;
                case 2:
                    resId = R.drawable.ic_vector_cast_mode_single;
                    break;
                default:
                    resId = R.drawable.ic_vector_cast_mode_list;
            }
            castAction.icon = new TitleBar.Icon(resId);
            CallbackAdapter listener = new CallbackAdapter(CastListFragment.this);
            castAction.clickListener = listener;

            titleBar = view.findViewById(R.id.v_title_bar);
            TitleBar.Configure configure = titleBar.getConfigure();
            configure.setTitle(getString(R.string.queue));
            // Appends to whatever rightButtons already holds rather than replacing it.
            titleBar.rightButtons.add(castAction);
            configure.setTitleTypeface(Typeface.DEFAULT_BOLD);
            titleBar.titleTextColor = -1;
            titleBar.iconColor = -1;
            titleBar.backgroundColor = view.getContext().getColor(R.color.cast_video_background);
            NormalListClickListener listener2 = new NormalListClickListener(CastListFragment.this, 1);
            configure.setLeftButton(R.drawable.th_ic_vector_close, listener2);
            configure.apply();

        }

        // A null activity, or one that isn't a CastListHost, makes the fragment remove itself, and
        // nothing below runs.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            showPreviousFragment();
            return;
        }
        List<FileInfo> files;
        int startIndex;
        if (activity instanceof CastListHost) {
            CastListHost host = (CastListHost) activity;
            files = host.getFileList();
            startIndex = host.getStartIndex();
        } else {
            showPreviousFragment();
            return;
        }

        fileListView = view.findViewById(R.id.rv_file_list);

        adapter = new CastFileAdapter(new DeviceResultCallback(this, (CastListHost) activity));
        fileListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        fileListView.setAdapter(adapter);

        // Set before the files load, so the selection is already in place when the update is
        // dispatched to the adapter.
        adapter.selectedPosition = startIndex;
        // Under 200 files, the adapter's own list is diffed against the host's and updated in
        // place with item-level notifications. At 200 or more, for example 500 files, the diff is
        // skipped: the adapter takes the host's list object itself and redraws everything. After
        // that branch the adapter and host share one list, so later changes to the host's list are
        // the adapter's data too.
        if (files.size() < 200) {
            // The diff has to be computed before clear(), because it reads the adapter's old
            // contents through the list passed in.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CastFileAdapter.CastFileDiffCallback(adapter.files, files));
            adapter.files.clear();
            adapter.files.addAll(files);
            diffResult.dispatchUpdatesTo(adapter);
        } else {
            adapter.files = files;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Contract the host activity has to fulfil; without it the fragment removes itself right after
     * its view is created. getStartIndex, getFileList and getCastMode are read here, and the host
     * is also handed to DeviceResultCallback.
     */
    public interface CastListHost {
        int getStartIndex();

        void playFile(FileInfo file, int startOffset);

        PlayMode getCastMode();

        PlayMode getCastModeSecondary();

        List<FileInfo> getFileList();
    }

}
