/*
 * Maps a FeedbackTopicInfo to its name field, for example to collect topic names from a stream of
 * topics.
 */
package feedback.callbacks;

import com.welvelix.feedback.model.FeedbackTopicInfo;

import java.util.function.Function;

public final class TopicNameFunction implements Function {
    @Override
    public final Object apply(final Object obj) {
        final FeedbackTopicInfo topic = (FeedbackTopicInfo) obj;
        return topic.name;
    }
}
