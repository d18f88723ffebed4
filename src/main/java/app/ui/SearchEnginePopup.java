/*
 * Popup listing five search engines, each row marked with a check when it matches the current
 * engine name. The constructor inflates the rows and registers the popup itself as their click
 * listener. A click stores that row's engine name, refreshes the checks, reports the name to the
 * listener if one is set, and closes the popup. Names are compared as exact strings, so a name
 * outside the five known ones shows no check.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import pdownloader.social.media.saver.video.downloader.R;

import app.search.EngineSelectListener;

public final class SearchEnginePopup extends PopupWindow implements View.OnClickListener {
    public EngineSelectListener listener;
    public String engine;
    public ImageView duckCheck;
    public ImageView googleCheck;
    public ImageView bingCheck;
    public ImageView yahooCheck;
    public ImageView yandexCheck;

    public SearchEnginePopup(Context context, String engine) {
        super(context);
        // With a null context nothing is inflated and every view field stays null.
        if (context == null) return;

        this.engine = engine;

        LayoutInflater mInflater = LayoutInflater.from(context);
        View popupView = mInflater.inflate(R.layout.view_search_engine_list_popup_window, null);
        setContentView(popupView);

        // -2 is WRAP_CONTENT on both sides, so the popup takes the size of its layout.
        setWidth(-2);
        setHeight(-2);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // An empty ColorDrawable gives the popup a transparent background, so only the inflated
        // layout is drawn.
        setBackgroundDrawable(new ColorDrawable());

        duckCheck = popupView.findViewById(R.id.img_duck_search_engine_checked);
        googleCheck = popupView.findViewById(R.id.img_google_search_engine_checked);
        bingCheck = popupView.findViewById(R.id.img_bing_search_engine_checked);
        yahooCheck = popupView.findViewById(R.id.img_yahoo_search_engine_checked);
        yandexCheck = popupView.findViewById(R.id.img_yandex_search_engine_checked);

        RelativeLayout relativeDuck = popupView.findViewById(R.id.rl_duck);
        relativeDuck.setOnClickListener(this);
        RelativeLayout relativeGoogle = popupView.findViewById(R.id.rl_google);
        relativeGoogle.setOnClickListener(this);
        RelativeLayout relativeBing = popupView.findViewById(R.id.rl_bing);
        relativeBing.setOnClickListener(this);
        RelativeLayout relativeYahoo = popupView.findViewById(R.id.rl_yahoo);
        relativeYahoo.setOnClickListener(this);
        RelativeLayout relativeYandex = popupView.findViewById(R.id.rl_yandex);
        relativeYandex.setOnClickListener(this);
        updateCheckmarks();
    }

    /**
     * All five checks are hidden first and then at most the one for engine is shown, so no more
     * than one check is ever visible.
     */
    public final void updateCheckmarks() {
        duckCheck.setVisibility(View.GONE);
        googleCheck.setVisibility(View.GONE);
        bingCheck.setVisibility(View.GONE);
        yahooCheck.setVisibility(View.GONE);
        yandexCheck.setVisibility(View.GONE);
        // Switching on a String needs a non-null value; a null engine throws NullPointerException
        // here.
        switch (engine) {
            case "Yahoo":
                yahooCheck.setVisibility(View.VISIBLE);
                break;
            case "DuckDuckGo":
                duckCheck.setVisibility(View.VISIBLE);
                break;
            case "Yandex":
                yandexCheck.setVisibility(View.VISIBLE);
                break;
            case "Microsoft Bing":
                bingCheck.setVisibility(View.VISIBLE);
                break;
            case "Google":
                googleCheck.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        // A click from any other view leaves engine unchanged but still reports it and dismisses.
        if (view.getId() == R.id.rl_duck) {
            engine = "DuckDuckGo";
        } else if (view.getId() == R.id.rl_google) {
            engine = "Google";
        } else if (view.getId() == R.id.rl_bing) {
            engine = "Microsoft Bing";
        } else if (view.getId() == R.id.rl_yahoo) {
            engine = "Yahoo";
        } else if (view.getId() == R.id.rl_yandex) {
            engine = "Yandex";
        }
        updateCheckmarks();
        // The listener runs after the checks update and before dismiss, so it receives the new
        // engine name.
        if (listener != null) listener.onEngineSelected(engine);
        dismiss();
    }
}
