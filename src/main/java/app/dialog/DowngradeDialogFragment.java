/*
 * Dialog telling the user that their license was downgraded or paused. newInstance stores an
 * encoded downgrade type, the paused SKU id and a next-action flag in the arguments; the flag is
 * always true when built through newInstance. onViewCreated decodes the type, uses it to pick the
 * title, message and button text, and hands the type, flag and SKU to the button's click listener.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.w_2;

import com.google.android.material.button.MaterialButton;
import com.ironsource.sdk.controller.r0_2;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * 降级为免费版的提示对话框。
 */
public class DowngradeDialogFragment extends BaseDialogFragment {

    public static DowngradeDialogFragment newInstance(int downgradeType, String sku) {
        DowngradeDialogFragment fragment = new DowngradeDialogFragment();
        Bundle args = new Bundle();
        // The type is stored in its encoded form from r0_2.b, and onViewCreated maps it back.
        args.putInt("downgrade_type", r0_2.b(downgradeType));
        args.putString("paused_sku_id", sku);
        args.putBoolean("show_next_action", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_downgrade, container);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int downgradeType = requireArguments().getInt("downgrade_type");
        int downgrade = 1;
        // Reverse lookup: scans the candidates from w_2.b(4) for one whose encoding equals the
        // stored value; if none matches, the type stays 1 and falls into the default branches
        // below.
        for (int target : w_2.b(4)) {
            if (r0_2.b(target) == downgradeType) {
                downgrade = target;
                break;
            }
        }
        String sku = requireArguments().getString("paused_sku_id");
        boolean showNextAction = requireArguments().getBoolean("show_next_action");
        TextView titleTv = view.findViewById(R.id.tv_title);
        TextView messageTv = view.findViewById(R.id.tv_message);
        MaterialButton renewButton = view.findViewById(R.id.btn_renew);
        // Without a next action, the button becomes a plain OK with its icon removed; otherwise
        // type 4 shows renew, type 3 shows resume, and any other type shows the upgrade text.
        if (!showNextAction) {
            renewButton.setText(getString(com.ironsource.adqualitysdk.sdk.R.string.ok));
            renewButton.setIcon(null);
        } else if (downgrade == 4) {
            renewButton.setText(getString(R.string.renew));
        } else if (downgrade == 3) {
            renewButton.setText(getString(R.string.dialog_button_resume));
        } else  {
            renewButton.setText(getString(R.string.upgrade_to_pro));
        }
        renewButton.setOnClickListener(new RalviLinClickListener(this, showNextAction, downgrade, sku));
        String titleText = getString(R.string.license_downgraded);
        String messageText;
        // Type 3 is the only type that also swaps the title for the paused title; type 4 and the
        // rest keep the downgraded title, each with its own message.
        if (downgrade == 4) {
            messageText = getString(R.string.dialog_message_license_downgraded_play_subs_to_free);
        } else if (downgrade == 3) {
            messageText = getString(R.string.dialog_message_license_paused_to_resume);
            titleText = getString(R.string.license_paused);
        } else {
            messageText = getString(R.string.dialog_message_license_downgraded_thinkstore_to_free);
        }
        titleTv.setText(titleText);
        messageTv.setText(messageText);
    }
}
