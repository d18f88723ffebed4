package admeasure;

import android.view.View;
import android.view.ViewGroup;

import aderror.AdErrorInfo;

/**
 * What an ad view tells its viewability measurer over its life.
 */
public interface AdMeasurerListener<AdView extends View> {
    void onAdViewAttached(AdView adView);

    void onAdViewReady(ViewGroup container);

    void onAdViewLoaded(AdView adView);

    void onAdShown();

    void onAdClicked();

    void onError(AdErrorInfo errorInfo);
}
