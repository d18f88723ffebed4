/*
 * Shows step-by-step instructions for saving media from a given app. The app comes from appType
 * and the method (tab 0 versus any other tab) from tabIndex. onCreate fills both from the fragment
 * arguments. onCreateView maps appType through w_2.a to a case 0 to 7 and inflates the layout for
 * that app and tab. onViewCreated uses the same case to fill the numbered message text views with
 * formatted step text. Layout and text must agree: each case writes to tv_message_one up to
 * tv_message_three or tv_message_four, and those ids must exist in the layout chosen for the same
 * case and tab.
 */
package app.browser;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import pdownloader.social.media.saver.video.downloader.R;

import dialogs.IntentUtils;
import app.outline.MessageOutline;

public class TipsFragment extends Fragment {

    /**
     * Zero means no app type has been set; onCreate only reads the argument while it is still
     * zero, and onViewCreated fills no text while it is zero.
     */
    public int appType;
    /**
     * Zero selects the first tab's tips (mostly copy-link layouts); any other value selects the
     * second tab's.
     */
    public int tabIndex;

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState
    ) {
        // Only a result of 0 to 7 sets a layout; any other result leaves resId at 0.
        int resId = 0;
        switch (androidx.datastore.preferences.protobuf.w_2.a(appType)) {
            case 0:
                if (tabIndex == 0) {
                    resId = R.layout.fragment_tips_facebook_copy_link;
                } else {
                    resId = R.layout.fragment_tips_facebook_share;
                }
                break;
            case 1:
                if (tabIndex == 0) {
                    resId = R.layout.fragment_tips_instagram_copy_link;
                } else {
                    resId = R.layout.fragment_tips_instagram_share;
                }
                break;
            case 2:
                if (tabIndex == 0) {
                    resId = R.layout.fragment_tips_twitter_copy_link;
                } else {
                    resId = R.layout.fragment_tips_twitter_share;
                }
                break;
            case 3:
                if (tabIndex == 0) {
                    resId = R.layout.fragment_tips_threads_copy_link;
                } else {
                    resId = R.layout.fragment_tips_threads_share;
                }
                break;
            case 4:
                if (tabIndex == 0) {
                    resId = R.layout.fragment_tips_tiktok_copy_link;
                } else {
                    resId = R.layout.fragment_tips_tiktok_share;
                }
                break;
            // Case 5 has a single layout whatever the tab index.
            case 5:
                resId = R.layout.fragment_tips_whatsapp_share;
                break;
            case 6:
                if (tabIndex == 0) {
                    resId = R.layout.fragment_tips_telegram_image;
                } else {
                    resId = R.layout.fragment_tips_telegram_video;
                }
                break;
            // Case 7 has a single layout whatever the tab index.
            case 7:
                resId = R.layout.fragment_tips_others;
                break;
        }
        return inflater.inflate(resId, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This guard skips all text filling while appType is zero, so the inflated layout keeps
        // its static text.
        if (appType != 0) {
            switch (androidx.datastore.preferences.protobuf.w_2.a(appType)) {
                case 0:
                    if (tabIndex == 0) {
                        Context context = requireContext();
                        // Each step's text goes through MessageOutline.showFormattedMessage, which
                        // puts the formatted string into the given text view id. The Context it
                        // returns is passed into the next call, so the steps are chained in order
                        // from the first message view to the last.
                        Context context2 = MessageOutline.showFormattedMessage(this, R.string.download_facebook_tips_step_one, new Object[]{getString(R.string.the_more_icon)}, context, R.id.tv_message_one);
                        context2 = MessageOutline.showFormattedMessage(this, R.string.download_tiktok_tips_step_three, new Object[]{getString(R.string.the_copy_link_icon)}, context2, R.id.tv_message_two);
                        // The last step shows the app's own name, inserted into the step text and
                        // colored through setMessage rather than through showFormattedMessage.
                        String message = getString(R.string.download_tiktok_tips_step_four, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name));
                        setMessage(context2, R.id.tv_message_three, message);
                    } else {
                        // The share-tab version swaps the copy-link step for "tap the more icon"
                        // and ends with "tap the app icon".
                        Context context = requireContext();
                        Context context2 = MessageOutline.showFormattedMessage(this, R.string.download_facebook_tips_share_step_one, new Object[]{getString(R.string.the_share_icon)}, context, R.id.tv_message_one);
                        context2 = MessageOutline.showFormattedMessage(this, R.string.tap_the_more_icon, new Object[]{getString(R.string.the_more_icon)}, context2, R.id.tv_message_two);
                        String message = getString(R.string.tap_app_icon, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name));
                        setMessage(context2, R.id.tv_message_three, message);
                    }
                    break;
                case 1:
                    if (tabIndex == 0) {
                        Context context = requireContext();
                        Context context2 = MessageOutline.showFormattedMessage(this, R.string.download_instagram_tips_step_one, new Object[]{getString(R.string.the_more_icon)}, context, R.id.tv_message_one);
                        context2 = MessageOutline.showFormattedMessage(this, R.string.download_instagram_tips_step_two, new Object[]{getString(R.string.the_copy_link_icon)}, context2, R.id.tv_message_two);
                        String message = getString(R.string.download_tiktok_tips_step_four, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name));
                        setMessage(context2, R.id.tv_message_three, message);
                    } else {
                        Context context = requireContext();
                        Context context2 = MessageOutline.showFormattedMessage(this, R.string.download_instagram_tips_step_one, new Object[]{getString(R.string.the_more_icon)}, context, R.id.tv_message_one);
                        context2 = MessageOutline.showFormattedMessage(this, R.string.tap_the_more_icon, new Object[]{getString(R.string.the_share_icon)}, context2, R.id.tv_message_two);
                        String message = getString(R.string.tap_app_icon, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name));
                        setMessage(context2, R.id.tv_message_three, message);
                    }
                    break;
                case 2:
                    if (tabIndex == 0) {
                        Context context = requireContext();
                        Context context2 = MessageOutline.showFormattedMessage(this, R.string.download_twitter_tips_step_one, new Object[]{getString(R.string.the_share_icon)}, context, R.id.tv_message_one);
                        context2 = MessageOutline.showFormattedMessage(this, R.string.download_tiktok_tips_step_three, new Object[]{getString(R.string.copy_link)}, context2, R.id.tv_message_two);
                        String message = getString(R.string.download_tiktok_tips_step_four, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name));
                        setMessage(context2, R.id.tv_message_three, message);
                    } else {
                        Context context = requireContext();
                        Context context2 = MessageOutline.showFormattedMessage(this, R.string.download_twitter_tips_step_one, new Object[]{getString(R.string.the_share_icon)}, context, R.id.tv_message_one);
                        context2 = MessageOutline.showFormattedMessage(this, R.string.tap_the_more_icon, new Object[]{getString(R.string.the_more_icon)}, context2, R.id.tv_message_two);
                        String message = getString(R.string.tap_app_icon, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name));
                        setMessage(context2, R.id.tv_message_three, message);
                    }
                    break;
                case 3:
                    if (tabIndex == 0) {
                        Context context = requireContext();
                        Context context2 = MessageOutline.showFormattedMessage(this, R.string.download_threads_tips_step_one, new Object[]{getString(R.string.the_share_icon)}, context, R.id.tv_message_one);
                        context2 = MessageOutline.showFormattedMessage(this, R.string.download_tiktok_tips_step_three, new Object[]{getString(R.string.copy_link)}, context2, R.id.tv_message_two);
                        String message = getString(R.string.download_tiktok_tips_step_four, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name));
                        setMessage(context2, R.id.tv_message_three, message);
                    } else {
                        Context context = requireContext();
                        Context context2 = MessageOutline.showFormattedMessage(this, R.string.download_threads_tips_step_one, new Object[]{getString(R.string.the_share_icon)}, context, R.id.tv_message_one);
                        context2 = MessageOutline.showFormattedMessage(this, R.string.tap_the_more_icon, new Object[]{getString(R.string.the_more_icon)}, context2, R.id.tv_message_two);
                        String message = getString(R.string.tap_app_icon, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name));
                        setMessage(context2, R.id.tv_message_three, message);
                    }
                    break;
                case 4:
                    if (tabIndex == 0) {
                        Context context = requireContext();
                        Context context2 = MessageOutline.showFormattedMessage(this, R.string.download_tiktok_tips_step_two, new Object[]{getString(R.string.the_share_icon)}, context, R.id.tv_message_one);
                        context2 = MessageOutline.showFormattedMessage(this, R.string.download_tiktok_tips_step_three, new Object[]{getString(R.string.the_copy_link_icon)}, context2, R.id.tv_message_two);
                        String message = getString(R.string.download_tiktok_tips_step_four, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name));
                        setMessage(context2, R.id.tv_message_three, message);
                    } else {
                        Context context = requireContext();
                        Context context2 = MessageOutline.showFormattedMessage(this, R.string.download_tiktok_tips_step_two, new Object[]{getString(R.string.the_share_icon)}, context, R.id.tv_message_one);
                        context2 = MessageOutline.showFormattedMessage(this, R.string.tap_the_more_icon, new Object[]{getString(R.string.the_more_icon)}, context2, R.id.tv_message_two);
                        String message = getString(R.string.tap_app_icon, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name));
                        setMessage(context2, R.id.tv_message_three, message);
                    }
                    break;
                // Case 5 ignores the tab index and fills four views: three formatted steps, then
                // the app-name step in tv_message_four.
                case 5:
                    Context context = requireContext();
                    Context context2 = MessageOutline.showFormattedMessage(this, R.string.download_whatsapp_tips_stip_one, new Object[]{getString(R.string.the_image_or_video)}, context, R.id.tv_message_one);
                    context2 = MessageOutline.showFormattedMessage(this, R.string.tap_the_more_icon, new Object[]{getString(R.string.the_more_icon)}, context2, R.id.tv_message_two);
                    context2 = MessageOutline.showFormattedMessage(this, R.string.download_tiktok_tips_step_three, new Object[]{getString(R.string.share)}, context2, R.id.tv_message_three);
                    String message = getString(R.string.tap_app_icon, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name));
                    setMessage(context2, R.id.tv_message_four, message);
                    break;
                case 6:
                    // On tab 0 the Telegram tips use four views, and on the other tab only three,
                    // so tv_message_four is left untouched on that tab.
                    if (tabIndex == 0) {
                        Context context3 = requireContext();
                        Context context4 = MessageOutline.showFormattedMessage(this, R.string.download_telegram_tips_one, new Object[]{getString(R.string.the_image)}, context3, R.id.tv_message_one);
                        context4 = MessageOutline.showFormattedMessage(this, R.string.download_tiktok_tips_step_three, new Object[]{getString(R.string.the_more_icon)}, context4, R.id.tv_message_two);
                        // The same step string is used twice in a row with different icon names,
                        // so message two names the more icon and message three the share icon.
                        context4 = MessageOutline.showFormattedMessage(this, R.string.download_tiktok_tips_step_three, new Object[]{getString(R.string.the_share_icon)}, context4, R.id.tv_message_three);
                        String msg = getString(R.string.tap_app_icon, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name));
                        setMessage(context4, R.id.tv_message_four, msg);
                    } else {
                        Context context5 = requireContext();
                        Context context6 = MessageOutline.showFormattedMessage(this, R.string.download_telegram_tips_one, new Object[]{getString(R.string.the_more_icon)}, context5, R.id.tv_message_one);
                        context6 = MessageOutline.showFormattedMessage(this, R.string.tap_the_more_icon, new Object[]{getString(R.string.the_share_icon)}, context6, R.id.tv_message_two);
                        String msg = getString(R.string.tap_app_icon, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name));
                        setMessage(context6, R.id.tv_message_three, msg);
                    }
                    break;
                // Case 7 ignores the tab index. Its third step has no format arguments, and the
                // fourth step inserts the app name.
                case 7:
                    Context context7 = requireContext();
                    Context context8 = MessageOutline.showFormattedMessage(this, R.string.download_others_apps_tips_one, new Object[]{getString(R.string.share_option)}, context7, R.id.tv_message_one);
                    context8 = MessageOutline.showFormattedMessage(this, R.string.download_tips_others_two, new Object[]{getString(com.ironsource.adqualitysdk.sdk.R.string.app_name)}, context8, R.id.tv_message_two);
                    String msg = getString(R.string.download_others_apps_tips_three);
                    setMessage(context8, R.id.tv_message_three, msg);
                    msg = getString(R.string.download_tips_others_four, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name));
                    // This call uses a fresh requireContext() instead of the Context returned by
                    // the chain.
                    setMessage(requireContext(), R.id.tv_message_four, msg);
                    break;
            }
        }
    }

    /**
     * Colors text with the primary color through IntentUtils.toColoredSpanned and places it in the
     * view with the given id. requireView() throws if called before onCreateView has returned a
     * view. If the id is missing, or the view is not an AppCompatTextView, nothing is shown and no
     * error is raised.
     */
    public final void setMessage(Context context, int resId, String text) {
        Spanned spanned = IntentUtils.toColoredSpanned(context, R.color.primary_color, text);
        View view = requireView().findViewById(resId);
        if (view instanceof AppCompatTextView) {
            ((AppCompatTextView) view).setText(spanned);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both fields keep their current values, which are zero unless set
        // directly on the instance.
        if (getArguments() != null) {
            if (appType == 0) {
                // The raw "app_type" argument defaults to 0 when absent. It is passed through
                // j_2.d, and the result is what w_2.a later maps to a case. The argument is only
                // read while appType is zero, so a value set directly on the instance before
                // onCreate takes priority over it.
                int type = getArguments().getInt("app_type", 0);
                appType = com.bykv.vk.openvk.preload.geckox.c.j_2.d(type);
            }
            // getInt returns 0 when "second_tab_index" is absent, so a missing key selects the
            // first tab's tips.
            tabIndex = getArguments().getInt("second_tab_index");
        }
    }
}
