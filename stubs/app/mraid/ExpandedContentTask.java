// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt):
// shows the second part of an expanded creative. No creative is served here, so it keeps the URL
// and asks the view for the expand layout.
package app.mraid;

public final class ExpandedContentTask implements Runnable {
    public final int kind;
    public final MraidView view;
    public final String url;

    public ExpandedContentTask(int kind, MraidView view, String url) {
        this.kind = kind;
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        view.pendingExpand = true;
        view.requestLayout();
    }
}
