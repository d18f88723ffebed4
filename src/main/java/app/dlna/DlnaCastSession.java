/*
 * Adapts a DLNA renderer to the CastSession2 interface. Most calls are queued on the shared
 * ExecutorHolder executor, where the UPnP request runs and its outcome goes to the callback on
 * that worker thread. setPosition, isSameSession and getSourceName run on the caller's thread.
 * Some interface methods do other work here: setListener stops playback, setSource shows an image
 * and setSpeed sets the volume.
 */
package app.dlna;

import android.content.Context;

import app.cast.CastSession2;
import app.cast.ResultCallback2;
import castcallback.ResumeResultCallback;
import castevents.CastListener;
import caststate.PlayState;
import common.ExecutorHolder;
import common.Logger2;
import dlna.DlnaDevice;
import zenvitia.controller.ContinuationResultCallback;
import zenvitia.controller.ShowImageCallback;
import zenvitia.controller.StateResultCallback;
import zenvitia.controller.VolumeResultCallback;

/** A TV found by DLNA as a cast session: each call is a UPnP action, run off the main thread. */
public final class DlnaCastSession implements CastSession2 {
    public static final Logger2 LOG = new Logger2("DlnaCastSession");
    public final DlnaDevice device;
    /**
     * Volatile because the field is public and read through getState from any thread.
     */
    public volatile int state;

    public DlnaCastSession(DlnaDevice device) {
        this.device = device;
        // The device kind the device list names by getState(): 1 DLNA, 2 Google Cast, 3 AirPlay.
        this.state = 1;
    }

    static void run(Runnable r) {
        ExecutorHolder.executor.execute(r);
    }

    @Override
    public void connect(Context ctx, String url, ResultCallback2<Boolean> callback) {
        // Loading the URI and playing are chained with &&, so when setAVTransportURI fails, play
        // is skipped and false is reported.
        run(() -> callback.onResult(device.setAVTransportURI(url, null) && device.play()));
    }

    @Override
    public boolean isSameSession(CastSession2 another) {
        // Two sessions are the same only when both wrap DLNA devices with equal UDNs; any other
        // kind of session counts as different.
        return another instanceof DlnaCastSession && ((DlnaCastSession) another).device.udn.equals(device.udn);
    }

    @Override
    public void isPlaying(ResultCallback2<Boolean> callback) {
        run(() -> callback.onResult("PLAYING".equals(device.getTransportState())));
    }

    @Override
    public void getPosition(ResultCallback2<Long> callback) {
        run(() -> {
            long p = device.getPosition();
            // A negative position means the device gave none and is reported as null; e.g. -1
            // gives null and 12000 gives 12000.
            callback.onResult(p < 0 ? null : p);
        });
    }

    @Override
    public void getDuration(ResultCallback2<Long> callback) {
        run(() -> {
            long d = device.getDuration();
            callback.onResult(d < 0 ? null : d);
        });
    }

    @Override
    public String getSourceName() {
        return device.friendlyName;
    }

    /** Stops playback on the TV. */
    @Override
    public void setListener(CastListener listener) {
        run(() -> listener.onResult(device.stop()));
    }

    /** Shows an image on the TV. */
    @Override
    public void setSource(String url, ShowImageCallback callback) {
        run(() -> callback.onResult(device.setAVTransportURI(url, null) && device.play()));
    }

    @Override
    public boolean setPosition(long position) {
        return device.seek(position);
    }

    /** Sets the TV's volume (0..1). */
    @Override
    public void setSpeed(float volume, VolumeResultCallback callback) {
        // The 0..1 volume is scaled to the device's 0..100 range and rounded, e.g. 0.456 becomes
        // 46.
        run(() -> callback.onResult(device.setVolume(Math.round(volume * 100))));
    }

    @Override
    public void queryPlayState(PlayState current, long startTime, StateResultCallback callback) {
        run(() -> {
            String s = device.getTransportState();
            // A transport state that is not matched here maps to STOPPED, and a null answer keeps
            // the caller's current state.
            PlayState state = s == null ? current : "PLAYING".equals(s) ? PlayState.PLAYING
                    : "PAUSED_PLAYBACK".equals(s) ? PlayState.PAUSED : "TRANSITIONING".equals(s) ? PlayState.TRANSITIONING
                    : "NO_MEDIA_PRESENT".equals(s) ? PlayState.NO_MEDIA_PRESENT : PlayState.STOPPED;
            callback.onResult(state);
        });
    }

    /** Seeks to position and plays. */
    @Override
    public void resumeAt(long position, ResumeResultCallback callback) {
        // A position of 0 or less skips the seek and only plays; otherwise play runs only if the
        // seek succeeds.
        run(() -> callback.onResult((position <= 0 || device.seek(position)) && device.play()));
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setMuted(boolean muted) {
        // Sends SetMute for instance 0 on the Master channel with 1 or 0; no result is reported
        // back.
        run(() -> device.action(DlnaDevice.RENDERING_CONTROL, device.renderingControlUrl, "SetMute",
                "<InstanceID>0</InstanceID><Channel>Master</Channel><DesiredMute>" + (muted ? 1 : 0) + "</DesiredMute>"));
    }

    @Override
    public void getVolume(ResultCallback2<Float> callback) {
        run(() -> {
            int v = device.getVolume();
            // A negative volume is reported as null; otherwise the 0..100 value becomes 0..1, e.g.
            // 46 gives 0.46.
            callback.onResult(v < 0 ? null : v / 100f);
        });
    }

    @Override
    public void pause(ContinuationResultCallback callback) {
        run(() -> callback.onResult(device.pause()));
    }

    @Override
    public void release() {
    }
}
