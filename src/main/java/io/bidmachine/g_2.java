/*
 * Adapts one stored object to several callback interfaces, and each method casts it to the type
 * that method needs. The fragment-result callback finishes the activity if the picker was
 * cancelled. Otherwise it opens the system document-tree picker at a fixed media folder, and if
 * that launch fails it opens an in-app chooser activity instead. The other methods forward a value
 * to an ad response, a timeline update to a playback dispatcher, or metadata to a listener. b adds
 * an observer to a shared registry under its lock.
 */
package io.bidmachine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kotlin.collections.CollectionsKt;

import com.google.android.exoplayer2.metadata.Metadata;
import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity;

import events.EventDispatch;

import function.Supplier;

import lambda.ComposeLambda2;

import kotlin.Unit;

import media.MediaTimeline;

import playback.PlaybackController;

import player.ConfigRegistry;

import registry.ObserverRegistry;

import tracking.UpdateDispatcher;

import video.VideoItem;

import dialogs2.OpenWhatsappDelegate;

public final class g_2 implements Supplier, EventDispatch.EventListener, MediaTimeline.Listener, androidx.fragment.app.o0_2 {
    public final Object b;

    public g_2(Object obj) {
        this.b = obj;
    }

    @Override // androidx.fragment.app.o0_2
    public final void e(Bundle bundle, String str) {
        OpenWhatsappDelegate delegate = (OpenWhatsappDelegate) this.b;
        // A missing flag defaults to false, so the picker opens.
        if (bundle.getBoolean("is_cancelled", false)) {
            OpenWhatsappDelegate.Callbacks callbacks = delegate.callbacks;
            // With no callbacks nothing is finished, but the method still returns without opening
            // the picker.
            if (callbacks != null) {
                callbacks.activity.finish();
            }
            return;
        }
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia");
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        // Flags 3 combine the read and write URI permission grants.
        intent.addFlags(3);
        // Pinning the documents UI package means the launch throws when that package is missing,
        // and the catch then opens the chooser activity.
        intent.setPackage("com.google.android.documentsui");
        // Opens the picker at the folder given by the URI instead of its default location.
        intent.putExtra("android.provider.extra.INITIAL_URI", uri);
        try {
            delegate.launcher.launch(intent, null);
        } catch (Exception e) {
            OpenWhatsappDelegate.logger.error(null, e);
            Intent intent2 = new Intent(delegate.getContext(), ChooseWhatsAppMediaItemsActivity.class);
            delegate.getContext().startActivity(intent2);
        }
    }

    @Override // function.Supplier
    public final Object get() {
        return AdResponse.e((AdResponse) this.b);
    }

    @Override // media.MediaTimeline.Listener
    public final void onUpdate(long time, VideoItem video) {
        UpdateDispatcher.dispatch(time, video, ((PlaybackController) this.b).eventDispatcher);
    }

    @Override // events.EventDispatch.EventListener
    public final void invoke(Object obj) {
        ((ConfigRegistry.MediaMetadataListener) obj).onMetadata((Metadata) this.b);
    }

    public final void b() {
        ComposeLambda2 observer = (ComposeLambda2) this.b;
        synchronized (ObserverRegistry.LOCK) {
            // plus returns a new list, so readers holding the old list see an unchanged snapshot.
            // Adding the same observer twice stores it twice.
            ObserverRegistry.observers = CollectionsKt.plus((Iterable) ObserverRegistry.observers, observer);
            Unit unit = Unit.INSTANCE;
        }
    }
}
