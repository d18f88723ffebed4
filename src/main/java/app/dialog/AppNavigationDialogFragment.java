/*
 * Builds a dialog that slides up from the bottom and tells the user how to bring a link in from
 * another app, set up for one app type. newInstance stores the type in the arguments. onCreateView
 * reads it back into appType and fills the views. It then sets the icon, texts, button visibility
 * and click listeners for the matching case. onStart stretches the window across the screen and
 * pins it to the bottom. Each listener is built with this fragment.
 */
package app.dialog;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.player.ui2.ActionClickListener4;
import androidx.datastore.preferences.protobuf.w_2;
import app.browser.DismissClickListener;
import com.applovin.impl.qd_2;
import com.applovin.impl.rd_2;
import com.bykv.vk.openvk.preload.geckox.c.j_2;
import com.google.android.material.button.MaterialButton;
import common.Logger2;
import options.ClickListener;
import app.ui.titlebar.ClickDispatcher;
import app.ui.BaseFragmentPresenter;
import app.ui.TitleBarClickHandler;
import app.ui.TypedClickListener;

import pdownloader.social.media.saver.video.downloader.R;

public class AppNavigationDialogFragment extends BaseFragmentPresenter {

    /**
     * Fallback used when no type was stored. It still goes through j_2.d like any stored value.
     */
    public static final int NO_APP_TYPE = 0;

    static {
        // Runs once when the class is loaded. Its result is not kept.
        Logger2.create(AppNavigationDialogFragment.class);
    }

    /**
     * Set in onCreateView from the arguments. It stays 0 when there are no arguments, and 0 is
     * then used as is for the label and the switch.
     */
    public int appType;
    public RelativeLayout openAppLayout;
    public TextView openAppText;
    public TextView subText;
    public ImageView appIcon;
    public MaterialButton browserDownloadButton;
    public MaterialButton batchDownloadButton;
    public TextView contentText;

    /**
     * Stores the type under the key that onCreateView reads, after passing it through j_2.g.
     * onCreateView reads it back through j_2.d.
     */
    public static AppNavigationDialogFragment newInstance(int appType) {
        AppNavigationDialogFragment fragment = new AppNavigationDialogFragment();
        Bundle args = new Bundle();
        args.putInt("app_type", j_2.g(appType));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout, looks up the views and picks the per-app setup. All text and per-app
     * setup run only when a Context is present, but the open-app row always gets its listener.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two-argument inflate attaches to container when container is non-null. In that case
        // it returns the container itself, and the lookups below search it.
        View view = inflater.inflate(R.layout.fragment_app_navigation, container);
        if (getArguments() != null) {
            int index = getArguments().getInt("app_type", NO_APP_TYPE);
            appType = j_2.d(index);
        }

        openAppLayout = view.findViewById(R.id.rl_open_app);
        openAppText = view.findViewById(R.id.tv_open_app);
        subText = view.findViewById(R.id.tv_sub_text);
        appIcon = view.findViewById(R.id.app_icon);
        browserDownloadButton = view.findViewById(R.id.btn_browser_download);
        contentText = view.findViewById(R.id.tv_content);
        batchDownloadButton = view.findViewById(R.id.btn_batch_download);
        if (getContext() != null) {
            // The open-app label takes its app name from j_2.b, given the current type and
            // Context.
            openAppText.setText(getString(R.string.open_app, j_2.b(appType, getContext())));
            subText.setText(getString(R.string.copy_share_link));
            // The switch runs on w_2.a(appType), not on appType itself. Cases 0 to 7 each set
            // listeners, and all but 7 set an icon. Any other value keeps the layout's defaults.
            switch (w_2.a(appType)) {
                case 0: {
                    appIcon.setImageResource(R.drawable.ic_icon_facebook);
                    browserDownloadButton.setOnClickListener(new TitleBarClickHandler(this, 2));
                    contentText.setOnClickListener(new ActionClickListener4(this, 1));
                    break;
                }
                case 1: {
                    appIcon.setImageResource(R.drawable.ic_icon_instagram);
                    browserDownloadButton.setOnClickListener(new DismissClickListener(this, 1));
                    contentText.setOnClickListener(new ClickListener(this, 2));
                    break;
                }
                case 2: {
                    appIcon.setImageResource(R.drawable.ic_icon_twitter);
                    browserDownloadButton.setOnClickListener(new SendResultClickListener(this));
                    contentText.setOnClickListener(new SelectOptionClickListener(this));
                    break;
                }
                case 3: {
                    appIcon.setImageResource(R.drawable.pic_icon_threads);
                    // The browser-download button is hidden, so only the content text reacts here.
                    browserDownloadButton.setVisibility(View.GONE);
                    contentText.setOnClickListener(new net.pubnative.lite.sdk.vpaid.vast.d_2(this, 2));
                    break;
                }
                case 4: {
                    appIcon.setImageResource(R.drawable.ic_icon_tiktok);
                    browserDownloadButton.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 4));
                    contentText.setOnClickListener(new DismissWithResultClickListener(this));
                    break;
                }
                case 5: {
                    appIcon.setImageResource(R.drawable.ic_icon_whatsapp);
                    // Only this case shows the batch button, and it hides the browser one. Both
                    // texts switch to sharing into this app, using the app_name string.
                    batchDownloadButton.setVisibility(View.VISIBLE);
                    batchDownloadButton.setOnClickListener(new ClickDispatcher(this));
                    browserDownloadButton.setVisibility(View.GONE);

                    // All four states, including the empty default, map to the same entry, so the
                    // button looks the same when pressed, focused or activated.
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_pressed}, // pressed
                            new int[]{android.R.attr.state_focused}, // focused
                            new int[]{android.R.attr.state_activated}, // activated
                            new int[]{} // default
                    };

                    int[] colors = new int[]{
                            R.color.white, // pressed 状态时的颜色
                            R.color.white, // focused 状态时的颜色
                            R.color.white,  // activated 状态时的颜色
                            R.color.white
                    };

                    ColorStateList colorStateList = new ColorStateList(states, colors);
                    batchDownloadButton.setIconTint(colorStateList);
                    batchDownloadButton.setIconTintResource(R.color.transparent);
                    // getContext() is non-null here because of the enclosing check.
                    batchDownloadButton.setTextColor(getContext().getColor(R.color.white));
                    batchDownloadButton.setBackground(getContext().getDrawable(R.drawable.shape_bg_button_primary));
                    subText.setText(getString(R.string.to_share_to, getString(R.string.app_name)));
                    contentText.setText(getString(R.string.how_to_share_to, getString(R.string.app_name)));
                    contentText.setOnClickListener(new TypedClickListener(this, 2));
                    break;
                }
                case 6: {
                    appIcon.setImageResource(R.drawable.ic_icon_telegram);
                    browserDownloadButton.setVisibility(View.GONE);
                    contentText.setText(getString(R.string.how_to_share_to, getString(R.string.app_name)));
                    contentText.setOnClickListener(new qd_2(this, 4));
                    break;
                }
                case 7: {
                    browserDownloadButton.setOnClickListener(new rd_2(this, 2));
                    // The only case that hides the open-app row. It keeps the browser button, sets
                    // no icon, and shows a generic how-to text.
                    openAppLayout.setVisibility(View.GONE);
                    contentText.setText(R.string.how_to_download_from_an_app);
                    contentText.setOnClickListener(new app.player.DismissClickListener(this, 2));
                    break;
                }
                default:
                    break;
            }
        }
        // Set outside the Context check, so the row gets its listener even when the texts were
        // skipped. In case 7 the row is hidden but still holds the listener.
        openAppLayout.setOnClickListener(new OpenAppClickListener(this));
        return view;
    }

    /**
     * The window is adjusted before super.onStart shows the dialog, so it appears full width and
     * bottom-aligned. Without a dialog or window the method returns early, and super.onStart is
     * skipped as well.
     */
    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        super.onStart();
    }

}
