package floating.player;

public class FloatingPlayerView extends android.widget.FrameLayout {
    public FloatingPlayerView(android.content.Context context) {
        super(context);
    }
}
