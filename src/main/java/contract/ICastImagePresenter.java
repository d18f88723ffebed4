package contract;

import java.util.ArrayList;

import app.mvp.PresenterLifecycle;

/** The presenter of the photo cast screen (CastImageView): photos to a DLNA TV or its web page. */
public interface ICastImagePresenter extends PresenterLifecycle {
    void setDlnaImages(ArrayList<String> urls);

    void setWebImages(ArrayList<String> urls);

    void startCast(int index);

    void castImageAt(int index);

    void stopSlideshow();

    void stopDlnaCast();

    /** True when a cast target (DLNA device or web page) is connected. */
    boolean isConnected();

    /** Connects to the cast target chosen for this screen. */
    void connect();

    /** Starts or resumes the slideshow. */
    void play();

    /** Pauses the slideshow. */
    void pause();
}
