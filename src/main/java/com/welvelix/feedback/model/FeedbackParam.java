package com.welvelix.feedback.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the feedback screen is opened: its title, prefilled content, the topics chosen beforehand,
 * whether content and contact may be left empty, and whether to ask for a rating.
 */
public final class FeedbackParam implements Parcelable {
    public String title;
    public String content;
    public String[] selectedTopics;
    public boolean fieldsOptional;
    public boolean showRate;
    public String rateText;

    public FeedbackParam() {
    }

    FeedbackParam(Parcel in) {
        title = in.readString();
        content = in.readString();
        selectedTopics = in.createStringArray();
        fieldsOptional = in.readInt() != 0;
        showRate = in.readInt() != 0;
        rateText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeStringArray(selectedTopics);
        dest.writeInt(fieldsOptional ? 1 : 0);
        dest.writeInt(showRate ? 1 : 0);
        dest.writeString(rateText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedbackParam> CREATOR = new Creator<FeedbackParam>() {
        @Override
        public FeedbackParam createFromParcel(Parcel in) {
            return new FeedbackParam(in);
        }

        @Override
        public FeedbackParam[] newArray(int size) {
            return new FeedbackParam[size];
        }
    };
}
