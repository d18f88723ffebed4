package model;

import android.os.Bundle;

/** What to play: the opening intent's extras, the host's extra bundle and the start index. */
public class PlayRequest {
    public Bundle intentExtras;
    public Bundle extras;
    public int index = -1;
}
