package model;

/** A bookmark of a position in a video: a row of the "bookmark" table. */
public class Bookmark {
    public long id;
    public String videoPath;
    public long markPosition;
    public String name;
}
