/*
 * Click listener whose onClick ignores every click and does nothing.
 */
package app.ui.listeners;

import android.view.View;

public final class HelpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // 点击时不执行任何操作
    }
}
