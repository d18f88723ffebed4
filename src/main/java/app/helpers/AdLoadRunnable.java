/*
 * Runs one of two deferred calls chosen by kind, casting the stored target and argument to fixed
 * types. Kind 0 hands an AdMetaInfo to e2_2.a, and any other kind hands an Exception to
 * PNBitmapDownloader.b.
 */
package app.helpers;

import com.inmobi.ads.AdMetaInfo;

import net.pubnative.lite.sdk.utils.PNBitmapDownloader;

public final class AdLoadRunnable implements Runnable
{
    public final Object argument;
    public final Object target;
    public final int kind;

    /**
     * The argument's runtime type must match kind, or run throws ClassCastException.
     */
    public AdLoadRunnable(int kind, Object obj, Object argument)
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
                com.inmobi.media.e2_2.a((com.inmobi.media.e2_2)this.target, (AdMetaInfo)this.argument);
                return;
            default:
                PNBitmapDownloader.b((PNBitmapDownloader)this.target, (Exception)this.argument);
                return;
        }
    }
}
