package app.downloadtask;

/** Which downloaded files a list shows. */
public enum FileCategory {
    All, Video, Image, Others
}
