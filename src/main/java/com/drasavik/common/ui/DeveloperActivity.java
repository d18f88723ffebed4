/*
 * Builds the developer screen. onCreate sets up the title bar and calls loadItems, which makes a
 * fresh list of rows from values read out of AppPrefs and hands them to a new ItemAdapter on the
 * list view. Toggle rows write their preference as soon as they flip. Every other row shares one
 * click listener: ids 20 and 21 open the nested dialog fragments, and any other id goes to
 * DeveloperActionListener. The nested dialogs and the background task are the tools those rows
 * reach.
 */
package com.drasavik.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.activity.BaseActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkItem;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleItem;
import com.welvelix.common.ui.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.main.DeveloperActionListener;
import app.settings2.AppPrefs;
import app.ui2.DeveloperCloseClickListener;
import app.ui2.SecurityClickListener;
import app.util.AndroidUtil;
import dialogs2.FirstOpenTimeClickListener;
import dialogs2.RandomNumberClickListener;
import oq.ActionItem;
import oq.ItemAdapter;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The developer screen (opened only through the developer door): debug switches, test values and
 * the debug tools; each row's id says what it does.
 */
public class DeveloperActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public static int sFlag = 0;

    public ItemAdapter listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("Developer");
        configure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new DeveloperCloseClickListener(this, 1));
        configure.apply();
        // loadItems needs the content view set first, because it looks up the list by
        // R.id.tlv_developer.
        loadItems();
    }

    /** Rebuilds the rows from the current values. */
    public final void loadItems() {
        ArrayList<ThinkItem> items = new ArrayList<>();
        DeveloperActionListener actionListener = new DeveloperActionListener(this);
        // Row ids drive the routing: 20 and 21 are edited in place through dialogs owned by this
        // activity, and any other id (the action rows below) is handled by DeveloperActionListener
        // with the row's position and id.
        ThinkItem.ClickListener clickListener = (position, id) -> {
            if (id == 20) {
                new FirstOpenTimeDialogFragment().showSafely(this, "FirstOpenTimeDialogFragment");
            } else if (id == 21) {
                new UserRandomNumberDialogFragment().showSafely(this, "UserRandomNumberDialogFragment");
            } else {
                actionListener.onItemClick(position, id);
            }
        };

        // The default is false, so the toggle starts off when the key was never written.
        ToggleItem debugItem = new ToggleItem(this, 1, "Debug Enabled",
                AppPrefs.PREFS.getBoolean(this, "debug_enabled", false));
        debugItem.setToggleButtonClickListener((id, isOn) -> AppPrefs.PREFS.setBoolean(this, "debug_enabled", isOn));
        items.add(debugItem);

        // The toggle is on only when a non-empty region is stored, so null or "" shows it off; the
        // stored code appears as the row's comment.
        String region = AppPrefs.PREFS.getString(this, "FakeRegion", null);
        ToggleItem regionItem = new ToggleItem(this, 19, "Fake Region", !TextUtils.isEmpty(region));
        regionItem.setComment(region);
        regionItem.setToggleButtonClickListener((id, isOn) -> {
            // Turning on only opens the dialog and stores nothing here. Turning off clears both
            // the in-memory AndroidUtil.fakeRegion and the stored preference, so neither copy
            // keeps the old region.
            if (isOn) {
                new FakeRegionDialogFragment().showSafely(this, "FakeRegionDialogFragment");
            } else {
                AndroidUtil.fakeRegion = null;
                AppPrefs.PREFS.setString(this, "FakeRegion", null);
                regionItem.setComment(null);
            }
        });
        items.add(regionItem);

        // 0 is the default and means never recorded, shown as an empty value. Any other value is
        // epoch milliseconds formatted in the device's time zone; for example, 946684800000 in UTC
        // shows as 2000-01-01 00:00:00. Locale.US keeps the digits Latin whatever the device
        // language.
        long firstOpenTime = AppPrefs.PREFS.getLong(this, "first_open_time", 0L);
        ThinkItem firstOpenItem = new ThinkItem(this, 20, "First Open Time");
        firstOpenItem.setValue(firstOpenTime == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(firstOpenTime)));
        items.add(firstOpenItem);

        ThinkItem randomItem = new ThinkItem(this, 21, "User Random Number");
        // Here getInt takes the default before the key, so with no stored number the row reads
        // "-1".
        randomItem.setValue(String.valueOf(AppPrefs.PREFS.getInt(this, -1, "user_random_number")));
        items.add(randomItem);

        // ids and titles are parallel arrays paired by index (49 is Misc Info, 48 is Kill
        // Process). An entry added to one must go into the other at the same position, or the loop
        // pairs the wrong title or runs past the end of titles.
        int[] ids = {49, 45, 50, 22, 51, 52, 55, 59, 60, 61, 62, 63, 53, 48};
        String[] titles = {"Misc Info", "Ads Debug", "License Debug", "Clear Glide Cache", "Open Crash Log",
                "Open Log", "Test Notifications", "Set As Default Browser", "Scan Task", "Create Error Download Task",
                "Play In-App Review", "Self Rate Dialog", "Test Crash", "Kill Process"};
        for (int i = 0; i < ids.length; i++) {
            items.add(new ActionItem(this, ids[i], titles[i]));
        }
        // Toggle rows are skipped because their taps go through the toggle listeners set above.
        for (ThinkItem item : items) {
            if (!(item instanceof ToggleItem)) {
                item.setThinkItemClickListener(clickListener);
            }
        }
        // Each call makes a new adapter rather than updating the old one.
        listAdapter = new ItemAdapter(items);
        ((ThinkList) findViewById(R.id.tlv_developer)).setAdapter(listAdapter);
    }

    /** A crash thrown on purpose from the debug screen. */
    public static final class TestCrashException extends RuntimeException {
        public TestCrashException(String message) {
            super(message);
        }
    }

    /** Clears Glide's disk cache (off the main thread). */
    public static final class ClearGlideCacheTask extends AsyncTask<Void, Void, Void> {
        public final Context context;

        public ClearGlideCacheTask(Context context) {
            // Only the application context is kept, so the task, which can run on after the screen
            // closes, doesn't hold on to the activity.
            this.context = context.getApplicationContext();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Glide's disk cache may only be cleared off the main thread, which is why this runs
            // in doInBackground.
            Glide.get(context).clearDiskCache();
            return null;
        }
    }

    /** Asks for the region to pretend to be in. */
    public static class FakeRegionDialogFragment extends BaseDialogFragment.ActivityDialogFragment<DeveloperActivity> {
        public EditText regionEditText;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            regionEditText = new EditText(requireContext());
            regionEditText.setHint("Region, e.g. US");
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(requireContext());
            builder.contentView = regionEditText;
            builder.setPositiveButton(R.string.ok, null);
            AlertDialog dialog = builder.create();
            // The button exists only once the dialog is shown, so its listener is set in the show
            // listener. Replacing the button's own click handling means a tap no longer dismisses
            // the dialog automatically.
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(new SecurityClickListener(this, 2)));
            return dialog;
        }
    }

    /** Sets the first open time to a fixed past day or to now. */
    public static class FirstOpenTimeDialogFragment extends BaseDialogFragment.ActivityDialogFragment<DeveloperActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle("First Open Time")
                    .setItems(new String[]{"2000-01-01", "Now"}, new FirstOpenTimeClickListener(this))
                    .create();
        }
    }

    /** Sets the user's random number (0 to 99). */
    public static class UserRandomNumberDialogFragment extends BaseDialogFragment.ActivityDialogFragment<DeveloperActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            NumberPicker picker = new NumberPicker(requireContext());
            picker.setMinValue(0);
            picker.setMaxValue(99);
            // A stored number below 0, such as -1, starts the picker at 0, inside its 0 to 99
            // range. The default here is 0, unlike the row's -1.
            picker.setValue(Math.max(0, AppPrefs.PREFS.getInt(requireContext(), 0, "user_random_number")));
            return new AlertDialog.Builder(requireContext())
                    .setTitle("User Random Number")
                    .setView(picker)
                    .setPositiveButton(R.string.ok, new RandomNumberClickListener(this, picker))
                    .create();
        }
    }
}
