/*
 * BaseView that can also show a title string.
 */
package app.view;

public interface TitleView extends BaseView {
    void showTitle(String str);
}
