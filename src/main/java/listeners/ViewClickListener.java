/*
 * Applies the subtitle style sheet's choice when Done is tapped. A new style copies the sheet's
 * current style and takes the selected colour and size. It then becomes the sheet's style, is
 * shown on the subtitle view, and is saved on the shared executor with the video and subtitle
 * paths before the sheet closes. Each controller piece is null-checked, so a sheet with no
 * listener, view or loaded subtitle still updates and closes.
 */
package listeners;

import android.view.View;

import com.welvelix.thvideoplayer.model.SubtitleStyle;
import com.welvelix.thvideoplayer.ui.view.SubtitleStyleSheetView;

import common.ExecutorHolder;
import subtitle2.SubtitleController;
import subtitle2.SubtitleSaveTask;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 2: Done on the subtitle style sheet: the chosen size and colour apply to the subtitle on
 * screen, are saved with the video's subtitle, and the sheet closes.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                SubtitleStyleSheetView sheet = (SubtitleStyleSheetView) target;
                // A fresh object is built instead of editing the old one, so anything still
                // holding the previous style sees it unchanged. With no previous style, the new
                // object's own defaults fill the other fields.
                SubtitleStyle style = new SubtitleStyle();
                if (sheet.style != null) {
                    style.backgroundStyle = sheet.style.backgroundStyle;
                    style.outlineColor = sheet.style.outlineColor;
                    style.fontFamily = sheet.style.fontFamily;
                    style.edgeStyle = sheet.style.edgeStyle;
                    style.shadowSize = sheet.style.shadowSize;
                    style.windowStyle = sheet.style.windowStyle;
                }
                style.textColor = sheet.selectedColor;
                // Only a positive size from the sheet is taken. Zero or less leaves the new
                // style's default size, because textSize is not among the copied fields.
                style.textSize = sheet.textSize > 0 ? sheet.textSize : style.textSize;
                sheet.style = style;
                SubtitleController controller = sheet.styleListener;
                if (controller != null) {
                    if (controller.subtitleView != null) {
                        controller.subtitleView.setStyle(style);
                    }
                    String subtitlePath = controller.renderer != null ? controller.renderer.loadedPath : null;
                    // Saving needs both paths. With either missing, the style shows on screen but
                    // is not stored.
                    if (controller.videoPath != null && subtitlePath != null) {
                        ExecutorHolder.executor.execute(new SubtitleSaveTask(controller.repository,
                                controller.videoPath, subtitlePath, style));
                    }
                }
                sheet.dismiss();
                return;
            default:
        }
    }
}
