package app.media;

import java.util.ArrayList;

/**
 * Images and videos found together (one shared post), handed to the media-select dialog in its
 * mixed mode through util.ObjectCache under "mix_media_data".
 */
public class MixMediaData {
    /** The groups the dialog lists (ImageAndVideoDownloadSelectPresenter.SelectedGroup). */
    public final ArrayList groups = new ArrayList();
}
