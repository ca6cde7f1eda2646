/*
 * Adapts a list of items to a RecyclerView: the item count is the list's size, and each row is
 * inflated from the subclass's layout into a SuperViewHolder. Binding is handed straight to the
 * subclass with the row position. Callers either edit the list from getDataList in place or swap
 * it with setDataList, which redraws every row.
 */
package xmlr.leaf.truthordare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list that callers fill and clear in place. Subclasses give the row
 * layout and bind each row.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    private LayoutInflater mInflater;
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row layout params sized for the list without adding
        // it, since RecyclerView attaches the row itself.
        return new SuperViewHolder(mInflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Read each time a holder is created, so every row of one adapter uses the same layout.
     */
    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * The given list is kept as is, so the caller and the adapter share one list.
     */
    public void setDataList(List<T> list) {
        mDataList = list;
        notifyDataSetChanged();
    }
}
