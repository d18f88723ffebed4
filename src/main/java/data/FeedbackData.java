package data;

import android.net.Uri;
import android.os.BaseBundle;

import java.util.ArrayList;

/**
 * One feedback as sent: the message, how to reach the sender, the chosen topics, attached images,
 * an optional rating and extra values.
 */
public final class FeedbackData {
    public String content;
    public String contactMethod;
    public ArrayList<String> topics = new ArrayList<>();
    public ArrayList<Uri> attachments = new ArrayList<>();
    public int rating;
    public boolean uploadLogs;
    public BaseBundle extras;
}
