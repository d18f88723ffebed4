package q60;

import android.content.Context;

/** R8's name of the web view ad renderer's view maker: builds the ad's view from its parts. */
public interface b_2 {
    Object a(Context context, Object webView, Integer position, Object canClose, Object onButtonRendered,
            kotlin.jvm.functions.Function0 onClose, Object onCloseOrSkipButtonShown, Object adRenderParams,
            Object density, Object forSkippableAd);
}
