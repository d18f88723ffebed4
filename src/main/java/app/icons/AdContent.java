package app.icons;

/** The content element an ad phase shows (what AdPhaseController.getAdElement() hands out). */
public interface AdContent {
}
