/*
 * Contract for a page controller: pause query, refresh, release, page validity check and size
 * changes.
 */
package app.pager;

public interface PageController {
    boolean isPaused();

    void refresh();

    void release();

    boolean isPageValid(int page);

    void onSizeChanged(int width, int height);
}
