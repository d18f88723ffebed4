package com.welvelix.thvideoplayer.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.app.m_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.EventTracker;

import com.welvelix.common.activity.ThinkActivity;

import curve.AnchorSideCurve;

import common.Logger2;

import app.player.DispatchingClickListener;
import app.player.PlaybackActionListener;

import es.ToolbarActionResources;

import model.PlayerAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.listeners.AddItemClickListener;
import app.ui.listeners.DeferredAction;
import app.ui.listeners.ItemLongClickListener;
import app.ui.listeners.RemoveItemClickListener;

import androidx.core.view.WindowInsetsControllerCompat;

import app.player.ui.ChoiceDialogFragment;

import org.json.JSONArray;

import pdownloader.social.media.saver.video.downloader.R;

import rs.LogHolder;

import app.util.AndroidUtil;

import app.playerconfig.PlayerConfig;

public class CustomToolbarActivity extends ThinkActivity implements ChoiceDialogFragment.ChoiceDialogListener {

    /**
     * The same list instance is passed to both adapters. The bottom grid reads it to decide which
     * items are already displayed.
     */
    public final ArrayList<PlayerAction> displayedActions = new ArrayList<>();  // Mutable list for the editing session, holds the actions currently displayed in the toolbar
    public static final int ZERO_VALUE = 0;
    public RecyclerView allRecyclerView;
    public final ArrayList<PlayerAction> originalActions = new ArrayList<>();
    public final ArrayList<PlayerAction> allActions = new ArrayList<>();
    public DisplayedActionsAdapter displayedAdapter;
    public AllActionsAdapter allAdapter;
    public boolean suppressFavorite;
    public RecyclerView displayedRecyclerView;
    public ItemTouchHelper dragHelper;
    /**
     * Enabled from the start so every back press goes through the unsaved-changes check.
     */
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            confirmExit();
        }
    };

    // Called by the unsaved changes dialog when the user chooses to discard.
    @Override
    public final void onChoiceSelected() {
        finish();
    }

    // Called by the unsaved changes dialog when the user chooses to save.
    @Override
    public final void onSaveChangesClicked() {
        // The dialog's save choice takes the same path as the save button.
        saveAndFinish();
    }

    /**
     * Overrides onCreate to set up the UI, action lists, and listeners when the activity is created.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state, or null if none.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidUtil.applyNavigationBarLight(getWindow(), false);
        final Window window = getWindow();
        final View decorView = window.getDecorView();
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
        // Black window background to go with the forced night mode and dark system bars.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        setContentView(R.layout.th_activity_custom_toolbar);
        EventTracker.getInstance().trackEvent("click_custom_toolbars", null);
        // Initialize the suppressFavorite flag from the intent extra
        // This flag determines whether the "Favorite" action is allowed in the custom toolbar for this specific editing session
        suppressFavorite = getIntent().getBooleanExtra("suppress_favorite_in_custom_toolbar",
                false);

        // Initialize and populate the allActions list with the saved toolbar actions
        allActions.clear();
        // allActions keeps the full saved order, including Favorite, for rebuilding the list on
        // save.
        final List<PlayerAction> actions =
                LogHolder.loadToolbarActions(this);
        allActions.addAll(actions);
        // Initialize and populate the displayedActions list with the currently saved toolbar actions.
        // This list represents the actions currently displayed in the toolbar and will be the source for DisplayedActionsAdapter.
        displayedActions.clear();
        // Favorite is filtered out before originalActions is copied, so the change check in
        // confirmExit never treats the hidden Favorite as an edit.
        if (suppressFavorite) { // If favorites are suppressed for this session...
            for (final PlayerAction action : allActions) { // Filter the allActions list
                if (action != PlayerAction.FAVORITE) { // to exclude the Favorite action
                    displayedActions.add(action);           // when populating displayedActions for this session.
                }
            }
        } else { // If favorites are not suppressed
            displayedActions.addAll(allActions); // load all actions
        }

        // Create a copy of the initially displayed actions for comparison on exit to check for changes
        originalActions.clear();
        // Snapshot taken before any edits. ArrayList equality compares elements in order, so
        // reordering alone counts as a change on exit.
        originalActions.addAll(displayedActions);

        // Register the back press handler for confirming exit
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        // Set up listeners for the back and save buttons
        findViewById(R.id.btn_back).setOnClickListener(new DispatchingClickListener(this, 1));

        findViewById(R.id.btn_save).setOnClickListener(new PlaybackActionListener(this, 1));

        // Set up the RecyclerView for displayed actions with drag-and-drop functionality
        displayedRecyclerView = findViewById(R.id.rv_displayed);
        allRecyclerView = findViewById(R.id.rv_all);

        // Both grids use 4 columns.
        final GridLayoutManager displayedLayoutManager = new GridLayoutManager(this, 4);
        displayedRecyclerView.setLayoutManager(displayedLayoutManager);

        // Set up the adapter for displayed actions
        displayedAdapter = new DisplayedActionsAdapter(displayedActions,
                new e00.ActivityCallback(this, 2), new DeferredAction(this));
        displayedRecyclerView.setAdapter(displayedAdapter);

        // Create a custom ItemTouchHelper callback for drag-and-drop
        final ItemTouchHelper.SimpleCallback callback =
                new ItemTouchHelper.SimpleCallback(51, 0) {

                    @Override
                    public void onChildDraw(final Canvas c, final RecyclerView recyclerView,
                                  final RecyclerView.ViewHolder viewHolder,
                                  final float dX, float dY, final int actionState,
                                  final boolean isCurrentlyActive) {
                        // Keep the dragged item inside the padded area of the RecyclerView.
                        final int recyclerViewHeight = recyclerView.getHeight(); // Current height
                        final int recyclerViewPaddingTop = recyclerView.getPaddingTop(); // Current padding
                        final int recyclerViewPaddingBottom = recyclerView.getPaddingBottom(); // Current padding

                        final RecyclerView.ViewHolder currentHolder = viewHolder;
                        final int itemTop = currentHolder.itemView.getTop();
                        final int itemBottom = currentHolder.itemView.getBottom();

                        // Clamp the drag so the item never leaves the padded area. For example,
                        // with top padding 16, item top 20 and dY -10, overflowTop is 16 - 10 = 6,
                        // so dY becomes -4 and the item stops with its top at 16.
                        final float overflowTop = recyclerViewPaddingTop - (itemTop + dY);
                        final float overflowBottom = itemBottom + dY - (recyclerViewHeight - recyclerViewPaddingBottom);

                        // Only one side is corrected, because an item shorter than the padded area
                        // cannot overflow both edges at once.
                        if (overflowTop > 0.0F) {
                            dY += overflowTop;
                        } else if (overflowBottom > 0.0F) {
                            dY -= overflowBottom;
                        }
                        super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
                                actionState, isCurrentlyActive);
                    }

                    @Override
                    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder,
                                     final RecyclerView.ViewHolder target) {
                        final ArrayList<PlayerAction> listToModify = displayedActions;
                        final int fromPosition = viewHolder.getAdapterPosition();
                        final int toPosition = target.getAdapterPosition();
                        // Ensure the given positions are valid within the current list bounds
                        if (fromPosition < 0 || toPosition < 0 || fromPosition >= listToModify.size() || toPosition >= listToModify.size()) {
                            return false; // Action was invalid, do not proceed
                        }

                        // Remove first, then insert at toPosition in the shifted list. For
                        // example, moving from 0 to 2 in [A,B,C,D] gives [B,C,A], then [B,C,A,D].
                        // This matches what notifyItemMoved(from, to) expects the adapter to show.
                        listToModify.add(toPosition, listToModify.remove(fromPosition));

                        // Notify only after the shared list is mutated, so the adapter and
                        // displayedActions agree when the move animates.
                        displayedAdapter.notifyItemMoved(fromPosition,
                                toPosition);

                        return true; // Indicate that the move operation was handled
                    }

                    /**
                     * Swipe actions on the displayed items do nothing.
                     * @param viewHolder the swiped item
                     */
                    @Override
                    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
                    }
                };

        dragHelper = new ItemTouchHelper(callback);
        dragHelper.attachToRecyclerView(displayedRecyclerView);

        // Set up the RecyclerView for the full list of available actions (bottom grid).
        final GridLayoutManager allLayoutManager =
                new GridLayoutManager(this, 4);
        allRecyclerView.setLayoutManager(allLayoutManager);


        PlayerAction providedSubtitle = PlayerAction.MINI_PLAYER;
        final ArrayList<PlayerAction> customConfig = new ArrayList<>();
        // Only actions flagged available are offered in the bottom grid.
        for (final PlayerAction item : PlayerAction.values()) {
            if (item.available) {
                customConfig.add(item);
            }
        }

        final ArrayList<PlayerAction> customConfigList = customConfig;

        final ArrayList<PlayerAction> finalSubList = new ArrayList<>(customConfigList);

        // Favorite is offered only when a favorite provider exists and this session does not
        // suppress it.
        if (PlayerConfig.components.videoCallbacks == null ||
                suppressFavorite) {
            finalSubList.remove(PlayerAction.FAVORITE);
        }
        final AnchorSideCurve anchorCurve = new AnchorSideCurve(this);

        allAdapter = new AllActionsAdapter(finalSubList,
                displayedActions, anchorCurve);
        allRecyclerView.setAdapter(allAdapter);
    }


    // Root content view of the activity's window.
    @Override
    public final View getContentView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public final int getTitleBarMode() {
        return 15;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        // Force night mode while keeping every other field of the current configuration. The copy
        // leaves the base configuration unchanged.
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_YES;
        Context context = newBase.createConfigurationContext(config);
        super.attachBaseContext(context);
    }

    /**
     * Handles the save and finish action for the custom toolbar configuration activity.
     * Its responsibilities include:
     * 1. Generating the final list of toolbar actions based on the user's current selection (displayedActions)
     * and any special rules (like handling suppressed Favorites).
     * 2. Converting this list into a JSON string representation.
     * 3. Persisting this JSON string to SharedPreferences.
     * 4. Setting an OK result for the calling activity.
     * 5. Finishing the current activity.
     */
    public final void saveAndFinish() {
        EventTracker.getInstance().trackEvent("save_custom_toolbars", null);
        final ArrayList<PlayerAction> listToEncodeAndSave;

        // While Favorite is suppressed it is hidden from the editor but must survive the save, so
        // it is put back instead of being dropped.
        if (suppressFavorite) {
            final ArrayList<PlayerAction> currentDisplayedActions = displayedActions;

            final Logger2 logger2 = LogHolder.logger;
            final PlayerAction targetAction = PlayerAction.FAVORITE;
            // 'finalOriginalFavoriteIndex' will store the intended index of FAVORITE in the saved list,
            // calculated as the number of non-FAVORITE items that appeared *before* it in the saved list.
            int finalOriginalFavoriteIndex = -1;

            // originalIndexInAllActions will store the found index of the FAVORITE action in 'allActions'.
            final int originalIndexInAllActions = allActions.indexOf(targetAction);

            // Work out where FAVORITE was in the saved order, counting only the non-FAVORITE items
            // before it. For example, if allActions is [A, FAVORITE, B], the index is 1, and a
            // displayed list of [B, A] is saved as [B, FAVORITE, A]. If FAVORITE was not saved
            // before, it stays out.
            if (originalIndexInAllActions >= 0) { // Check if the FAVORITE action was found in the 'allActions' list.
                int countOfAllNonFavorites = 0;
                // Count the actions preceding the FAVORITE action that are not FAVORITE.
                for (int i = 0; i < originalIndexInAllActions; i++) {
                    PlayerAction currentIterationAction = allActions.get(i);

                    if (currentIterationAction != PlayerAction.FAVORITE) {
                        countOfAllNonFavorites++;
                    }
                }
                finalOriginalFavoriteIndex = countOfAllNonFavorites;

            }

            // Start with the currently displayed actions and restore the FAVORITE action to its calculated position.
            listToEncodeAndSave = new ArrayList<>(currentDisplayedActions);
            if (finalOriginalFavoriteIndex >= 0) {
                // Clamp to the list size so an index past the end appends. For example, an index
                // of 3 with only 2 displayed items inserts FAVORITE at 2.
                listToEncodeAndSave.add(Math.min(finalOriginalFavoriteIndex, listToEncodeAndSave.size()),
                        PlayerAction.FAVORITE);
            }
        } else { // The FAVORITE action is not suppressed, displayedActions is saved as it is.
            // A copy is saved, so later changes to displayedActions do not affect the list being
            // encoded.
            listToEncodeAndSave = new ArrayList<>(displayedActions);
        }


        // Convert the list of actions to be saved into a JSON string.
        final JSONArray jsonArray = new JSONArray();
        for (final PlayerAction action : listToEncodeAndSave) {
            // Null and unavailable actions are skipped, so the saved JSON holds only keys of
            // available actions.
            if (action != null && action.available) {
                jsonArray.put(action.key);
            }
        }
        String serializedToolbarConfig = jsonArray.toString();
        if (serializedToolbarConfig == null) {
            serializedToolbarConfig = "";
        }

        // Save the JSON string to SharedPreferences for persistence.
        final SharedPreferences prefs = getSharedPreferences("th_video_player_config",
                MODE_PRIVATE);
        // Get an editor to modify the preferences.
        final SharedPreferences.Editor edit = prefs != null ? prefs.edit() : null;
        if (edit != null) { // Ensure the editor was successfully obtained.
            edit.putString("toolbar_actions", serializedToolbarConfig);
            // Commit the changes asynchronously.
            edit.apply();
        }

        // RESULT_OK indicates that changes were made and saved.
        setResult(RESULT_OK);

        // Finish this activity and return to the previous one.
        finish();
    }

    /**
     * Called when the user attempts to leave this activity.
     * Finishes directly when nothing changed, otherwise shows the unsaved changes dialog.
     */
    public final void confirmExit() {
        boolean hasChanges = false;

        // Both lists are final fields and never null; they are equal only when they have the same
        // items in the same order.
        if (!Objects.equals(displayedActions, originalActions)) {
            hasChanges = true;
        }

        if (!hasChanges) {
            // No changes were made, so just finish the activity
            finish();
        } else {
            // Changes were made, so show the confirmation dialog
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final ChoiceDialogFragment choiceDialogFragment =
                    new ChoiceDialogFragment();
            // The tag identifies the unsaved-changes sheet in the fragment manager.
            choiceDialogFragment.show(fragmentManager, "UnsavedChangesBottomSheet");
        }
    }

    /**
     * RecyclerView Adapter for the displayed (saved/editable) actions list in the top section.
     * This list corresponds to the `displayedActions` list.
     */
    public static final class DisplayedActionsAdapter extends RecyclerView.Adapter<DisplayedActionsAdapter.ActionViewHolder> {
        public final List<PlayerAction> actions;
        public final e00.ActivityCallback listener;
        public final DeferredAction deferredAction;

        public DisplayedActionsAdapter(final ArrayList<PlayerAction> actions,
                                       final e00.ActivityCallback listener,
                                       final DeferredAction removeActionsListener) {
            // The list itself is kept, not copied, so drag moves on displayedActions show up here
            // directly.
            this.actions = actions;
            this.listener = listener;
            deferredAction = removeActionsListener;
        }

        @Override
        public ActionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Inflate the item layout.
            final View view =
                    m_2.a(parent, R.layout.th_item_custom_toolbar,
                            parent, false);
            return new ActionViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return actions.size();
        }

        @Override
        public void onBindViewHolder(final ActionViewHolder holder, final int position) {
            final PlayerAction action = actions.get(position);
            final View itemView = holder.itemView;

            final Context context = itemView.getContext(); // Context for resources

            // === Icon/Text Setup ===
            final int stringResId = ToolbarActionResources.getNameResId(action);
            // A resource id of 0 means no name exists, so the label is cleared.
            holder.nameText.setText(stringResId != 0 ? context.getString(stringResId) : "");

            final int iconResId = ToolbarActionResources.getIconResId(action);
            // SPEED shows a fixed "1X" label instead of an icon; every other action hides the
            // speed text.
            if (action == PlayerAction.SPEED) {
                holder.iconView.setVisibility(View.GONE);
                holder.speedText.setVisibility(View.VISIBLE);
                holder.speedText.setText("1X");
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.speedText.setVisibility(View.GONE);
                if (iconResId != 0) {
                    holder.iconView.setImageResource(iconResId);
                }
            }

            // === Button Setup ===
            final ImageView btnBottom = holder.addRemoveButton;

            btnBottom.setImageResource(R.drawable.ic_vector_superscript_remove);
            btnBottom.setContentDescription(context.getString(R.string.remove));
            // The listener captures the bound action, so it acts on the item shown rather than on
            // a position that may change after a drag.
            btnBottom.setOnClickListener(new RemoveItemClickListener(this, action));

            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        }

        // --- ViewHolder ---
        public static final class ActionViewHolder extends RecyclerView.ViewHolder {
            public final ImageView iconView;
            public final TextView speedText, nameText;
            public final ImageView addRemoveButton;

            public ActionViewHolder(final View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_icon);
                speedText = itemView.findViewById(R.id.tv_speed_text);
                nameText = itemView.findViewById(R.id.tv_name);
                addRemoveButton = itemView.findViewById(R.id.btn_add_remove);
            }
        }
    }

    /**
     * RecyclerView Adapter for the full list of available actions in the bottom grid.
     * Actions that are already displayed are dimmed; the others get an add button.
     */
    public static final class AllActionsAdapter extends RecyclerView.Adapter<AllActionsAdapter.ActionViewHolder> {

        public final ArrayList<PlayerAction> actions;
        public final List<PlayerAction> displayedActions;
        public final AnchorSideCurve anchorCurve;

        public AllActionsAdapter(final ArrayList<PlayerAction> actions,
                                 final ArrayList<PlayerAction> finalSubList,
                                 final AnchorSideCurve anchorCurve) {
            this.actions = actions;
            // This is the caller's displayedActions list, the one the top grid edits. It is not
            // the bottom grid's own items.
            displayedActions = finalSubList;
            this.anchorCurve = anchorCurve;
        }

        @Override
        public ActionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Inflate the layout for item including item name, icon
            final View view =
                    m_2.a(parent, R.layout.th_item_custom_toolbar
                            , parent, false);
            return new ActionViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return actions.size();
        }

        @Override
        public void onBindViewHolder(final ActionViewHolder holder, final int position) {
            final PlayerAction action = actions.get(position);
            final View itemView = holder.itemView;

            final Context context = itemView.getContext();

            // === Icon/Text Setup ===
            final int stringResId = ToolbarActionResources.getNameResId(action);
            holder.nameText.setText(stringResId != 0 ? context.getString(stringResId) : "");

            final int iconResId = ToolbarActionResources.getIconResId(action);
            if (action == PlayerAction.SPEED) {

                holder.iconView.setVisibility(View.GONE);
                holder.speedText.setVisibility(View.VISIBLE);
                holder.speedText.setText("1X");
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.speedText.setVisibility(View.GONE);
                if (iconResId != 0) {
                    holder.iconView.setImageResource(iconResId);
                }
            }

            // === Button Setup ===
            final ImageView addRemoveButton = holder.addRemoveButton;

            // Actions already in the toolbar are dimmed and lose the add button, so an action
            // cannot be added twice.
            if (displayedActions.contains(action)) {
                holder.itemView.setAlpha(0.5f);
                addRemoveButton.setVisibility(View.GONE);

            } else {
                // Alpha is reset explicitly because a recycled holder may still carry 0.5 from a
                // displayed action.
                holder.itemView.setAlpha(1.0f);
                addRemoveButton.setVisibility(View.VISIBLE);
                addRemoveButton.setImageResource(R.drawable.ic_vector_superscript_add);
                addRemoveButton.setContentDescription(context.getString(R.string.add));
                addRemoveButton.setOnClickListener(new AddItemClickListener(this, action));
            }
        }

        // --- ViewHolder ---

        public static final class ActionViewHolder extends RecyclerView.ViewHolder {
            public final ImageView iconView;
            public final TextView speedText, nameText;
            public final ImageView addRemoveButton;

            public ActionViewHolder(final View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_icon);
                speedText = itemView.findViewById(R.id.tv_speed_text);
                nameText = itemView.findViewById(R.id.tv_name);
                addRemoveButton = itemView.findViewById(R.id.btn_add_remove);
            }
        }
    }

}
