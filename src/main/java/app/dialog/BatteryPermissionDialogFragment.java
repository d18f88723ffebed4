/*
 * Builds the battery-permission prompt: it inflates the layout, registers an activity-result
 * launcher, picks an illustration and hint text for the device, and wires the authorize button to
 * a listener that is given this fragment. The launcher sits in a public field, so code holding
 * this fragment can start activities for a result through it.
 */
package app.dialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.Group;

import app.permission.AuthorizeBatteryClickListener;
import app.ui.BaseFragmentPresenter;

import pdownloader.social.media.saver.video.downloader.R;

public class BatteryPermissionDialogFragment extends BaseFragmentPresenter {

  public ActivityResultLauncher<Intent> permissionLauncher;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_dialog_battery_permission, container);
    // Registration happens in onCreateView, before the fragment is started, as the Activity Result
    // API requires; results go to a callback built around this fragment.
    permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new com.unity3d.services.core.webview.b_2(this));
    ImageView imgBattery = view.findViewById(R.id.img_battery);
    Group textGroup = view.findViewById(R.id.text_group);
    // A manufacturer matching one fixed name, ignoring case, gets a device-specific picture plus
    // the extra text group; every other device gets the generic vector and no text group.
    if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
      imgBattery.setImageResource(R.drawable.pic_authorize_xiaomi);
      textGroup.setVisibility(View.VISIBLE);
    } else {
      imgBattery.setImageResource(R.drawable.ic_vector_battery_authorize);
      textGroup.setVisibility(View.GONE);
    }
    TextView tvDes = view.findViewById(R.id.tv_description);
    // The description string takes the app name as its placeholder argument.
    tvDes.setText(getString(R.string.authorize_battery_permission_message, getString(com.ironsource.adqualitysdk.sdk.R.string.app_name)));
    Button authorize = view.findViewById(R.id.btn_authorize);
    authorize.setOnClickListener(new AuthorizeBatteryClickListener(this, 2));
    return view;
  }

}
