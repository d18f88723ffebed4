package model;

/**
 * Orders of detected media. The media picker picks its comparator by ordinal (2 name, 3 name
 * descending, 8 file size, 11 image size descending, any other by date), so the order is fixed.
 */
public enum MediaSortType {
    DownloadedTimeDesc, DownloadedTimeAsc, NameAsc, NameDesc, DurationDesc, DurationAsc,
    ResolutionDesc, ResolutionAsc, SizeAsc, SizeDesc, ImageSizeAsc, ImageSizeDesc
}
