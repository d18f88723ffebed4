package app.player.ui2;

public class FloatingVideoView extends android.widget.FrameLayout {
    public FloatingVideoView(android.content.Context context) {
        super(context);
    }
}
