/*
 * Gathers three unrelated callbacks that share one target object, and each method casts it to the
 * type it needs. A given instance therefore works only for the interface its target matches; any
 * other call throws ClassCastException. The curve reads the target as color transfer parameters,
 * and the supplier builds an error message from an anchor constant. The click handler opens a
 * playlist popup for the background audio widgets.
 */
package curve;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.ui.view.PlaylistPopupView;

import app.player.BackgroundAudioPlayManager;
import app.player.BackgroundAudioWidgets;
import app.player.ControlListener;

import model.RepeatMode;

import app.cursor.DataCursor;

import io.bidmachine.protobuf.rendering.Rendering;

import t40.Supplier;

import app.pager.VideoPlayerController;

public final class AnchorSideCurve implements CurveFunction, TitleBar.ButtonClickListener, Supplier {
    public final Object target;

    public AnchorSideCurve(Object obj) {
        this.target = obj;
    }

    @Override // curve.CurveFunction
    public double evaluate(double x) {
        android.graphics.ColorSpace.Rgb.TransferParameters curveParams = (android.graphics.ColorSpace.Rgb.TransferParameters) this.target;
        double d = curveParams.b;
        double d2 = curveParams.c;
        double d3 = curveParams.d;
        double d4 = curveParams.e;
        double d5 = curveParams.a;
        // Inverts a curve that is d*x below e and (b*x + c)^a from e up, switching at e*d, where
        // the linear piece ends. Example with a=2, b=1, c=0, d=1, e=0.5: 0.25 stays 0.25 and 4
        // gives 2.
        return x >= d4 * d3 ? (Math.pow(x, 1.0d / d5) - d2) / d : x / d3;
    }

    @Override // t40.Supplier
    public Object get() {
        return "Unsupported Anchor for SideType - " + ((Rendering.Phase.ViewComponent.Layout.Constraint.Anchor) this.target).name();
    }

    @Override // com.welvelix.common.ui.view.TitleBar.ButtonClickListener
    public void onClick(View view) {
        Fragment fragment;
        BackgroundAudioWidgets backgroundAudioWidgets = (BackgroundAudioWidgets) this.target;
        BackgroundAudioPlayManager backgroundAudioPlayManager = backgroundAudioWidgets.playManager;
        // Nothing opens unless a play manager, its fragment and a cursor from the manager's
        // controller all exist, and the fragment still has a context.
        if (backgroundAudioPlayManager != null && (fragment = backgroundAudioWidgets.controller) != null) {
            VideoPlayerController d = backgroundAudioPlayManager.controller;
            DataCursor dataCursor = d != null ? d.cursor : null;
            if (dataCursor != null) {
                Context context = fragment.getContext();
                if (context == null) {
                    return;
                }
                // A fresh popup replaces the stored one on every click.
                backgroundAudioWidgets.repeatModeView = new PlaylistPopupView(context);
                backgroundAudioWidgets.repeatModeView.setPlaylistCallback(new ControlListener(backgroundAudioWidgets));
                PlaylistPopupView playlistPopupView = backgroundAudioWidgets.repeatModeView;
                VideoPlayerController d2 = backgroundAudioWidgets.playManager.controller;
                // Without a controller, the popup is given index -1 and RepeatList.
                playlistPopupView.showPlaylist(dataCursor, d2 != null ? d2.currentIndex : -1, d2 != null ? d2.repeatMode : RepeatMode.RepeatList);
            }
        }
    }
}
