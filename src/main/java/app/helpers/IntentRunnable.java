/*
 * Runs one of two deferred actions chosen by kind. Kind 0 hands an AdMetaInfo to sa_2.a. Any other
 * kind routes a URL string for a MainActivity: it opens the URL in the browser when j_2.e
 * classifies it as 8, and otherwise starts DownloadFromAppActivity for it.
 */
package app.helpers;

import android.content.Intent;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.sa_2;
import com.drasavik.main.ui.activity.DownloadFromAppActivity;
import com.drasavik.main.ui.activity.MainActivity;

import common.Logger2;

public final class IntentRunnable implements Runnable
{
    public final Object argument;
    public final Object target;
    public final int kind;

    /**
     * Target and argument types must match kind, because run casts both without checks.
     */
    public IntentRunnable(int kind, Object obj, Object argument)
    {
        super();
        this.kind = kind;
        this.target = obj;
        this.argument = argument;
    }

    @Override
    public final void run()
    {
        switch (this.kind)
        {
            case 0:
                sa_2.a((sa_2) this.target, (AdMetaInfo) this.argument);
                return;
            default:
                MainActivity activity = (MainActivity) this.target;
                String urlString = (String) this.argument;
                Logger2 logger2 = MainActivity.LOG;
                if (com.bykv.vk.openvk.preload.geckox.c.j_2.e(urlString) != 8)
                {
                    if (com.bykv.vk.openvk.preload.geckox.c.j_2.e(urlString) == 8)
                    {
                        MainActivity.LOG.d("Url not special url, skip detect url. Url: ".concat(urlString), null);
                    } else
                    {
                        // The URL travels under the extra key "url", and the activity starts
                        // through purchaseResultLauncher, so its result reaches that launcher's
                        // callback.
                        Intent intent = new Intent(activity, DownloadFromAppActivity.class);
                        intent.putExtra("url", urlString);
                        activity.purchaseResultLauncher.launch(intent, null);
                    }

                } else
                {activity.openBrowserWithUrl(urlString);
                }
        }
    }
}
