/*
 * Binds each Question's text into a row whose root is a SwipeMenuView, and reports taps as list
 * positions. On every bind it sets the row to left-swipe mode, fills the title and recolours the
 * background by row parity. It also attaches click handlers to the delete button and the content
 * area. Both handlers call listeners that stay null until set through the two setters; until then
 * taps do nothing.
 */
package xmlr.leaf.truthordare.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import xmlr.leaf.truthordare.R;
import xmlr.leaf.truthordare.entity.Question;
import xmlr.leaf.truthordare.widget.SwipeMenuView;

public class SwipeMenuAdapter extends ListBaseAdapter<Question> {

    private onSwipeListener mOnSwipeListener;
    private onSwipeClickListener mOnSwipeClickListener;

    public SwipeMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_swipe;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {

        View contentView = holder.getView(R.id.ll_swipe_content);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        Button btnDelete = (Button) holder.getView(R.id.btn_Delete);

        ((SwipeMenuView) holder.itemView).setIos(false).setLeftSwipe(true);

        // Reads from the base class's list, so the position must be inside that list.
        title.setText(getDataList().get(position).getContent());

        // Odd positions get light gray and even ones white, so position 3 is gray and 4 is white.
        // Both branches set a colour, which overwrites whatever colour a recycled row still had.
        if (position % 2 != 0) {
            holder.itemView.setBackgroundColor(
                    mContext.getResources().getColor(R.color.light_gray)
            );
        } else {
            holder.itemView.setBackgroundColor(
                    mContext.getResources().getColor(R.color.white)
            );
        }

        // The position is captured when the row is bound, and each rebind replaces the handler, so
        // a tap reports the row's current position.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    // Only the position is passed on; removing the item and refreshing the list is
                    // left to the listener.
                    mOnSwipeListener.onDel(position);
                }
            }
        });

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "onClick() called with: " + "v = [" + v + "]");
                if (mOnSwipeClickListener != null) {
                    mOnSwipeClickListener.onClick(position);
                }
            }
        });

    }

    /**
     * Until this is called, taps on the delete button have no effect.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public void setmOnSwipeClickListener(onSwipeClickListener mListener) {
        this.mOnSwipeClickListener = mListener;
    }

    public interface onSwipeListener {
        void onDel(int position);
    }

    public interface onSwipeClickListener {
        void onClick(int position);
    }
}
