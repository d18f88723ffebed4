package parser;

/**
 * The page a found media item came from, when it was parsed out of a page rather than detected
 * by the browser (the extra of a MediaItem2).
 */
public class ParsedMediaInfo {
    public String webUrl;
    public String title;
    public String sourceName;
}
