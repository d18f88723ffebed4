/*
 * Adapter for a grid of bookmark tiles whose holders animate under the finger. Pressing a tile
 * starts a grow animation, and lifting or cancelling the touch starts the shrink-back animation. A
 * click posts a delayed action timed by the grow duration. Each holder registers itself as its
 * tile's click, long-click and touch listener, so per-tile state such as the resizing flag lives
 * in the holder.
 */
package app.download4;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import common.Logger2;

import pdownloader.social.media.saver.video.downloader.R;

public final class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.EmptyAware {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        Logger2.forClass(BookmarkAdapter.class);
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        return -1L;
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookmarkAdapter.BookmarkViewHolder viewHolder = (BookmarkViewHolder) holder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = androidx.mediarouter.app.m_2.a(parent, R.layout.grid_item_color_bookmark, parent, false);
        BookmarkViewHolder viewHolder = new BookmarkViewHolder(itemView);
        // A new holder starts out accepting a click.
        viewHolder.resizing = false;
        RelativeLayout commonFavLayout = itemView.findViewById(R.id.rl_common_fav);

        ImageView favIconBackground = itemView.findViewById(R.id.iv_fav_icon_bg);

        ImageView favIcon = itemView.findViewById(R.id.iv_fav_icon);

        TextView titleView = itemView.findViewById(R.id.tv_title);
        RelativeLayout defaultFavLayout = itemView.findViewById(R.id.rl_default_fav);

        RoundedImageView defaultFavIcon = itemView.findViewById(R.id.iv_default_fav_icon);

        // The holder itself receives every event for its tile, so its fields are per-tile state.
        itemView.setOnClickListener(viewHolder);
        itemView.setOnLongClickListener(viewHolder);
        itemView.setOnTouchListener(viewHolder);
        return viewHolder;
    }

    public final class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
        /**
         * Starts false in onCreateViewHolder; onClick sets it, and while it is true later clicks
         * on this holder are dropped.
         */
        public boolean resizing;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
        }

        // Ignores further clicks until the delayed resize action has been posted
        @Override
        public final void onClick(View view) {
            if (this.resizing) {
                return;
            }
            this.resizing = true;
            // The delay comes from the integer resource for the grow duration.
            view.postDelayed(new com.belrivia.ng.sdk.views.e_2(this, 2), view.getResources().getInteger(R.integer.duration_resize_bookmark_bigger));
        }

        @Override
        public final boolean onLongClick(View view) {
            this.getBindingAdapterPosition();
            int value = BookmarkAdapter.defaultValue;
            return false;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            // 0 is ACTION_DOWN: grow the tile while it is pressed.
            if (action == 0) {
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_bookmark_bigger));
            } else if (action == 1 || action == 3) {
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_bookmark_back_from_bigger));
            }
            // Returning false leaves the event unconsumed, so the view's own click and long-click
            // handling still runs.
            return false;
        }
    }
}
