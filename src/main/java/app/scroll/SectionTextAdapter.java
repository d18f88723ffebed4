package app.scroll;

/** A list adapter that names the section at the top of the list (shown beside the scroll thumb). */
public interface SectionTextAdapter {
    String getSectionText();
}
