/*
 * Adds no members, so each search result sheet callback keeps the behaviour that the interface
 * itself defines.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;

public final class EmptyPanelListener implements SubtitleSearchResultSheetView.SearchResultSheetCallback {
}
