package coreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pdownloader.social.media.saver.video.downloader.R;

/** The title bar shows its title and buttons, and each button calls its listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarTest {

    @Test
    public void buttonsCallTheirListeners() {
        ThinkActivity activity = Robolectric.buildActivity(ThinkActivity.class).setup().get();
        TitleBar titleBar = new TitleBar(activity);
        activity.setContentView(titleBar);
        List<String> clicks = new ArrayList<>();

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        configure.setTitle("Bookmarks");
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, v -> clicks.add("back"));
        titleBar.rightButtons.add(new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.th_ic_vector_more),
                new TitleBar.Label("Edit"), (TitleBar.ButtonClickListener) v -> clicks.add("edit")));
        configure.apply();

        assertEquals("Bookmarks", ((TextView) titleBar.findViewById(R.id.th_tv_title)).getText().toString());
        LinearLayout buttons = titleBar.findViewById(R.id.ll_right_button_container);
        assertEquals(1, buttons.getChildCount());
        View edit = buttons.getChildAt(0).findViewById(R.id.ib_right_button);
        assertEquals("Edit", edit.getContentDescription());
        edit.performClick();
        titleBar.findViewById(R.id.th_btn_title_left_button).performClick();
        assertEquals(List.of("edit", "back"), clicks);
    }

    @Test
    public void menuItemsOpenInThePopupAndCallTheirListeners() {
        ThinkActivity activity = Robolectric.buildActivity(ThinkActivity.class).setup().get();
        TitleBar titleBar = new TitleBar(activity);
        activity.setContentView(titleBar);
        List<String> clicks = new ArrayList<>();
        titleBar.menuItems.add(new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.th_ic_vector_more),
                new TitleBar.Label("Feedback"), v -> clicks.add("feedback")));
        titleBar.getConfigure().apply();

        titleBar.findViewById(R.id.th_btn_title_more).performClick();
        assertTrue(titleBar.popupWindow.isShowing());
        LinearLayout rows = titleBar.popupWindow.getContentView().findViewById(R.id.popup_view_container);
        assertEquals(1, rows.getChildCount());
        assertEquals("Feedback", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_menu_item_name)).getText().toString());
        rows.getChildAt(0).performClick();
        assertEquals(List.of("feedback"), clicks);
        assertTrue(!titleBar.popupWindow.isShowing());
    }

    @Test
    public void hiddenButtonsAreNotShown() {
        ThinkActivity activity = Robolectric.buildActivity(ThinkActivity.class).setup().get();
        TitleBar titleBar = new TitleBar(activity);
        TitleBar.MenuItem item = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.th_ic_vector_more),
                new TitleBar.Label("Restore"), v -> { });
        item.visible = false;
        titleBar.rightButtons.add(item);
        titleBar.refresh();
        LinearLayout buttons = titleBar.findViewById(R.id.ll_right_button_container);
        assertEquals(0, buttons.getChildCount());
        item.visible = true;
        titleBar.refreshRightButtons();
        assertEquals(1, buttons.getChildCount());
        assertTrue(buttons.getChildAt(0).getVisibility() == View.VISIBLE);
    }
}
