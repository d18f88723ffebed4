/*
 * Serves two roles, chosen by how the object is used: get produces log text from target according
 * to type, and e applies a bookmark edit result to a BookmarksActivity held in target. Each path
 * casts target, so the object passed in must match the path that will be called, or a
 * ClassCastException follows.
 */
package app.ads.headerbidding;

import android.os.Bundle;

import androidx.fragment.app.o0_2;

import java.util.function.Supplier;
import common.Logger2;

import com.drasavik.main.ui.activity.BookmarksActivity;

import io.bidmachine.AdContentType;
import io.bidmachine.AdsType;
import io.bidmachine.TrackEventType;

final public class LogMessageSupplier implements Supplier, o0_2 {

    public final int type;
    public final Object target;

    public LogMessageSupplier(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public void e(Bundle bundle, String s) {
        // target must be a BookmarksActivity here; edit mode is switched off first, then the
        // bookmark with the bundle's bookmark_id gets the bundle's name and url through the
        // activity's presenter.
        BookmarksActivity activity = (BookmarksActivity) target;
        Logger2 logger = BookmarksActivity.LOG;
        activity.setEditMode(false);
        String name = bundle.getString("name");
        String url = bundle.getString("url");
        long bookmarkId = bundle.getLong("bookmark_id");

        activity.presenterHolder.getPresenter().updateBookmark(bookmarkId, name, url);

    }

    // Type 0 describes a header bidding timeout, any other type a dispatched track event.
    @Override
    public Object get() {
        switch (type) {
            default:
                TrackEventType finalTrackEventType = (TrackEventType) target;
                return "Dispatching event to server - " + finalTrackEventType;
            case 0:
                AdPaidEventReporter.CollectTask failure = (AdPaidEventReporter.CollectTask) target;
                AdsType finalAdsType = failure.adsType;
                AdContentType contentType = failure.adContentType;
                return finalAdsType + " (" + contentType + ") - Header bidding collect fail: timeout";
        }
    }

}
