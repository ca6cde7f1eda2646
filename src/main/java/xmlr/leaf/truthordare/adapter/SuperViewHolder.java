/*
 * Wraps one inflated row and caches its child views by id, so rebinding a recycled row skips
 * repeated findViewById calls.
 */
package xmlr.leaf.truthordare.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * A row's holder that looks each view up once and keeps it.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = mViews.get(id);
        // A null result is also stored, so a later call for that id looks it up again.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }
}
