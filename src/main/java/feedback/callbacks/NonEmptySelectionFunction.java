/*
 * A predicate that is true when the topic holder's selectedTopics map has at least one entry,
 * meaning at least one topic is chosen.
 */
package feedback.callbacks;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.function.Function;

public final class NonEmptySelectionFunction implements Function {
    @Override
    public final Object apply(final Object obj) {
        final AdvancedFeedbackActivity.TopicHolder holder = (AdvancedFeedbackActivity.TopicHolder) obj;
        return !holder.selectedTopics.isEmpty();
    }
}
