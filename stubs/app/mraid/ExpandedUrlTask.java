// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt):
// opens an expand URL in the view. No creative is served here, so it keeps the URL and asks the view
// for the expand layout.
package app.mraid;

public final class ExpandedUrlTask implements Runnable {
    public final int kind;
    public final MraidView view;
    public final String url;

    public ExpandedUrlTask(int kind, MraidView view, String url) {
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
