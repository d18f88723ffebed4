package seeking;

import com.drasavik.main.ui.activity.DownloadFromAppTipsActivity;

import events.EventDispatch;

import io.bidmachine.Function;
import io.bidmachine.LabelData;

import interstitial.InterstitialAdHolder;

import rg.DownloadCallback;

import y00.ContainerExtractor;
import y00.ExtractorProvider;

public final class Ac3ExtractorsFactory implements ExtractorProvider, EventDispatch.EventListener, InterstitialAdHolder.TimeoutListener, Function {
    @Override // io.bidmachine.Function
    public Object apply(Object obj) {
        // Returns obj unchanged. The cast throws ClassCastException if obj is not LabelData.
        return (LabelData) obj;
    }

    @Override // y00.ExtractorProvider
    public ContainerExtractor[] createExtractors() {
        // Each call returns a new array holding a new Ac3Extractor.
        return new ContainerExtractor[]{new Ac3Extractor()};
    }

    /**
     * Only getClass() runs, so a non-DownloadCallback argument throws ClassCastException.
     */
    @Override // events.EventDispatch.EventListener
    public void invoke(Object obj) {
        ((DownloadCallback) obj).getClass();
    }

    @Override // interstitial.InterstitialAdHolder.TimeoutListener
    public void onTimeout() {
        // The timeout only reads the static array and does nothing else.
        int[] tipAppTypes = DownloadFromAppTipsActivity.tipAppTypes;
    }
}
