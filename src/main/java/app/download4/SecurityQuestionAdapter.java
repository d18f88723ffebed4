/*
 * Array adapter for security-question items that uses one row layout for both the closed view and
 * the drop-down list. It marks the item at selectedPosition with a confirm icon. getView and
 * getDropDownView both delegate to bindView, which reuses a recycled row when it is given one and
 * inflates a new one otherwise.
 */
package app.download4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.AnswerResponse;

import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

public final class SecurityQuestionAdapter extends ArrayAdapter<AnswerResponse> {
    /**
     * Index of the row whose confirm icon is shown; as an int field it starts at 0, so the first
     * row is marked until this is changed.
     */
    public int selectedPosition;

    public final View bindView(int position, View convertView, ViewGroup parent) {
        int visibility = 0;

        View v;
        if (convertView == null) {
            v = LayoutInflater.from(getContext())
                    .inflate(R.layout.list_item_custom_security_question, parent, false);
        } else {
            v = convertView;
        }
        AnswerResponse item = getItem(position);
        if (item != null) {
            ImageView listConfirm = (ImageView) v.findViewById(R.id.listConfirm);
            ((TextView) v.findViewById(R.id.listText)).setText(item.questionId);
            if (position != selectedPosition) {
                // 4 is INVISIBLE rather than GONE, so unselected rows hide the icon but keep its
                // space.
                visibility = 4;
            }
            listConfirm.setVisibility(visibility);
        }
        return v;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    public SecurityQuestionAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }
}
