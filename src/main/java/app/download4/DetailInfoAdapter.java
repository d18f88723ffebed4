/*
 * Backs a ListView of key and value text pairs, where each element of items is read as a Pair of
 * CharSequences whose first part fills the key view and second part the value view. Row views are
 * reused through the convertView tag, which holds the two looked-up TextViews.
 */
package app.download4;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import pdownloader.social.media.saver.video.downloader.R;

public final class DetailInfoAdapter extends BaseAdapter {
    public final ArrayList items;
    public final int itemLayout;
    public final LayoutInflater inflater;

    public DetailInfoAdapter(Context context, ArrayList items) {
        this.items = items;
        this.itemLayout = R.layout.list_item_detail_info;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list acts as empty, giving zero rows.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailRowHolder rowHolder;
        // A recycled view already carries its DetailRowHolder as tag, so the findViewById lookups
        // are not repeated.
        if (convertView != null) {
            rowHolder = (DetailRowHolder) convertView.getTag();
        } else {
            convertView = this.inflater.inflate(this.itemLayout, null);
            rowHolder = new DetailRowHolder();
            rowHolder.keyView = (TextView) convertView.findViewById(R.id.tv_key);
            rowHolder.valueView = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(rowHolder);
        }

        // Any element that is not a Pair fails this cast with a ClassCastException.
        Pair<CharSequence, CharSequence> item = (Pair<CharSequence, CharSequence>) items.get(position);
        rowHolder.keyView.setText(item.first);
        rowHolder.valueView.setText(item.second);
        return convertView;
    }

    public static final class DetailRowHolder {
        public TextView keyView;
        public TextView valueView;
    }
}
