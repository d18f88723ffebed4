/*
 * Builds the bookmark edit screen: it inflates a form, sets up the title bar with a back button
 * and one save action, wires the two clear buttons, and fills the name and URL fields and
 * bookmarkId from the fragment arguments. BookmarkSaveListener reads nameEdit, urlEdit and
 * bookmarkId directly when save is tapped, so onViewCreated must set them before any click.
 * dismiss removes the fragment from its parent manager and hides the soft keyboard.
 */
package app.browser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.fragment.PresenterFragment;
import app.ui.listeners.MultiClickListener;
import common.Logger2;
import pdownloader.social.media.saver.video.downloader.R;
import style.AdSettings;

public class BookmarkEditFragment extends PresenterFragment {

    /**
     * Zero unless the arguments carry "bookmark_id", since Bundle.getLong returns 0 for a missing
     * key; the save listener sends it back unchanged.
     */
    public long bookmarkId;
    public EditText nameEdit;
    public EditText urlEdit;
    public TitleBar titleBar;
    public static final int defaultMode = 0;

    private static final Logger2 logger = Logger2.create(BookmarkEditFragment.class);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bookmark_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        // Title bar setup runs only while a context is available; the edit fields and clear
        // buttons below are wired either way.
        if( context != null ) {
            titleBar = view.findViewById(com.ironsource.adqualitysdk.sdk.R.id.title_bar);
            // Apply title_bar typeface.
            TextView title = ((TextView)titleBar.findViewById(R.id.mode_view).findViewById(R.id.th_tv_title));
            // The title text uses the shared typeface held in AdSettings.Fonts.
            title.setTypeface(AdSettings.Fonts.typeface);

            titleBar.setTitleBackgroundColor(context.getColor(R.color.transparent));

            TitleBar.Icon saveButton = new TitleBar.Icon(R.drawable.ic_vector_save_edit_bookmark);
            TitleBar.Label saveView = new TitleBar.Label(getString(R.string.save));
            BookmarkSaveListener saveListener = new BookmarkSaveListener(this, context);
            TitleBar.MenuItem saveAction = new TitleBar.MenuItem(saveButton, saveView, saveListener);

            ArrayList<TitleBar.MenuItem> customViews = new ArrayList<>();
            customViews.add(saveAction);

            // The configuration is reset, filled in and then applied last, so all settings reach
            // the title bar together; the save item is the only right-side button.
            final TitleBar.Configure configure = titleBar.getConfigure();
            configure.reset();

            configure.setBackButton(R.drawable.th_ic_vector_arrow_back,
                    new MultiClickListener(this, 2));
            configure.titleBar.rightButtons = customViews;
            configure.titleBar.titleTextColor = context.getColor(R.color.text_common_color_first);
            configure.titleBar.titleElevation = 0f;
            configure.titleBar.iconColor = context.getColor(R.color.text_common_color_first);
            configure.setTitle(getString(R.string.bookmarks));
            configure.apply();
        }

        nameEdit = view.findViewById(R.id.et_name);
        urlEdit = view.findViewById(R.id.et_url);

        ImageView clearTitleImageView = view.findViewById(R.id.img_clear_name);
        clearTitleImageView.setOnClickListener(new ClearTitleListener(this));

        ImageView clearUrlImageView = view.findViewById(R.id.img_clear_url);
        clearUrlImageView.setOnClickListener(new ClearUrlListener(this));

        // Without arguments the fields stay empty and bookmarkId stays 0.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        String name = bundle.getString("name");
        String url = bundle.getString("url");
        bookmarkId = bundle.getLong("bookmark_id");

        nameEdit.setText(name);
        urlEdit.setText(url);
    }

    public void dismiss() {
        // The commit runs asynchronously, so getView below still returns the root view whose
        // window token is used to hide the keyboard; commitAllowingStateLoss avoids an exception
        // after state is saved, but the removal is then not restored.
        getParentFragmentManager().beginTransaction()
                .remove(this)
                .commitAllowingStateLoss();

        // requireContext throws if the fragment is no longer attached.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View currentFocusView = this.getView();

            if (currentFocusView != null) {
                imm.hideSoftInputFromWindow(currentFocusView.getApplicationWindowToken(), 0);
            }
        }
    }
}
