/*
 * Toggles a topic's selection when its list row is tapped. Topics are keyed by name in the
 * holder's selectedTopics, so a tap adds an absent topic and removes a present one. The row is
 * then redrawn and the activity re-checks whether the form can be submitted.
 */
package feedback.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.feedback.model.FeedbackTopicInfo;
import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.HashMap;

public final class TopicToggleClickListener implements View.OnClickListener {

    public final AdvancedFeedbackActivity.TopicHolder topicHolder;
    public final AdvancedFeedbackActivity.ItemHolder itemHolder;
    public final FeedbackTopicInfo topic;

    public TopicToggleClickListener(final AdvancedFeedbackActivity.TopicHolder topicHolder, final AdvancedFeedbackActivity.ItemHolder itemHolder, final FeedbackTopicInfo topic) {
        this.topicHolder = topicHolder;
        this.itemHolder = itemHolder;
        this.topic = topic;
    }

    @Override
    public final void onClick(final View view) {
        final FeedbackTopicInfo topic = this.topic;
        final String topicName = topic.name;
        final AdvancedFeedbackActivity.TopicHolder topicHolder = this.topicHolder;
        final HashMap<String, FeedbackTopicInfo> selectionMap = topicHolder.selectedTopics;
        final int position = itemHolder.getBindingAdapterPosition();
        // A row that is being removed or is not yet bound reports NO_POSITION, and the tap is then
        // ignored.
        if (position != RecyclerView.NO_POSITION) {
            // Because remove returns null for an absent key, it also serves as the membership
            // test; topics that share a name share one slot.
            if (selectionMap.remove(topicName) == null) {
                selectionMap.put(topicName, topic);
            }
            topicHolder.notifyItemChanged(position);
            AdvancedFeedbackActivity.updateSubmitState(topicHolder.activity);
        }
    }
}
