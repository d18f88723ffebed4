package com.welvelix.feedback.model;

/**
 * One feedback topic: its name, which is what is sent, and the text the screen shows for it.
 */
public final class FeedbackTopicInfo {
    public final String name;
    public final String displayText;

    public FeedbackTopicInfo(String name, String displayText) {
        this.name = name;
        this.displayText = displayText;
    }
}
