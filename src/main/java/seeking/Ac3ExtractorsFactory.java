/*
 * Serves as a media3 extractor factory that yields only an AC-3 extractor, alongside small
 * callbacks for a label function, a download event and an interstitial timeout.
 */
package seeking;

import com.drasavik.main.ui.activity.DownloadFromAppTipsActivity;

import events.EventDispatch;

import io.bidmachine.Function;
import io.bidmachine.LabelData;

import interstitial.InterstitialAdHolder;

import rg.DownloadCallback;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ts.Ac3Extractor;

public final class Ac3ExtractorsFactory implements ExtractorsFactory, EventDispatch.EventListener, InterstitialAdHolder.TimeoutListener, Function {
    @Override // io.bidmachine.Function
    public Object apply(Object obj) {
        // Returns its argument unchanged, failing with ClassCastException if it is not LabelData.
        return (LabelData) obj;
    }

    @Override // ExtractorsFactory
    public Extractor[] createExtractors() {
        // A new extractor per call keeps each caller's parsing state separate.
        return new Extractor[]{new Ac3Extractor()};
    }

    @Override // events.EventDispatch.EventListener
    public void invoke(Object obj) {
        ((DownloadCallback) obj).getClass();
    }

    @Override // interstitial.InterstitialAdHolder.TimeoutListener
    public void onTimeout() {
        int[] tipAppTypes = DownloadFromAppTipsActivity.tipAppTypes;
    }
}
