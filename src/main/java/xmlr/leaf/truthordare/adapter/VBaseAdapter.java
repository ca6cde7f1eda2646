/*
 * Generic base for list adapters that keeps items in a List and lets subclasses supply only how a
 * row is created and how it is filled. getView calls generateView only when no recycled view is
 * offered, then always calls fillData. The mutators (add, remove, clear, refresh) take a private
 * lock around each list change but do not notify the view. Callers must call notifyDataSetChanged
 * themselves after changing the data.
 */
package xmlr.leaf.truthordare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class VBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * May be null if the two-argument constructor received null; getCount copes with that, but the
     * mutators and getItem would throw.
     */
    protected List<T> mData;
    // 同步锁
    private final Object LOCK = new Object();

    public List<T> getmData() {
        return mData;
    }

    public VBaseAdapter(Context context) {
        super();
        // Starts with an empty list of its own.
        mData = new ArrayList<T>();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public VBaseAdapter(Context context, List<T> data) {
        super();
        // Uses the caller's list object directly, so later changes the caller makes to it show up
        // in this adapter.
        mData = data;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    protected LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    /**
     * 添加条目
     *
     * @param datum
     */
    public void add(T datum) {
        synchronized (LOCK) {
            mData.add(datum);
        }
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * 添加条目
     *
     * @param location
     * @param datum
     */
    public void add(int location, T datum) {
        synchronized (LOCK) {
            mData.add(location, datum);
        }
    }

    /**
     * 批量添加条目
     *
     * @param newData
     */
    public void addAll(Collection<T> newData) {
        // A null collection is ignored and leaves the list unchanged.
        if (null != newData) {
            synchronized (LOCK) {
                mData.addAll(newData);
            }
        }
    }

    /**
     * 批量添加条目
     *
     * @param location
     * @param newData
     */
    public void addAll(int location, Collection<T> newData) {
        if (null != newData) {
            synchronized (LOCK) {
                this.mData.addAll(location, newData);
            }
        }
    }

    /**
     * 删除条目根据位置
     *
     * @param location
     */
    public void remove(int location) {
        synchronized (LOCK) {
            mData.remove(location);
        }
    }

    /**
     * 删除条目根据数据
     *
     * @param datum
     */
    public void remove(T datum) {
        synchronized (LOCK) {
            mData.remove(datum);
        }
    }

    /**
     * 批量删除条目
     *
     * @param rmData
     */
    public void removeAll(Collection<T> rmData) {
        synchronized (LOCK) {
            mData.removeAll(rmData);
        }
    }

    /**
     * 清空条目
     */
    public void clear() {
        synchronized (LOCK) {
            mData.clear();
        }
    }

    /**
     * Checks items one by one with equals on the argument; a null argument returns false without
     * scanning.
     */
    public boolean contain(T obj) {
        if (obj != null) {
            synchronized (LOCK) {
                Iterator<T> iterator = mData.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().equals(obj))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * 重置条目
     *
     * @param data
     */
    public void refresh(Collection<T> data) {
        // Empties the list and then adds the new items; null data leaves the adapter empty.
        clear();
        if (data != null)
            addAll(data);
    }

    /**
     * get item id
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items are inserted or removed ahead
        // of a row.
        return position;
    }

    /**
     * Get Item
     *
     * @param position
     * @return
     */
    @Override
    public T getItem(int position) {
        return this.mData.get(position);
    }

    /**
     * get item count
     *
     * @return
     */
    @Override
    public int getCount() {
        // Returns 0 instead of throwing when no list is set.
        return null == mData ? 0 : mData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A view is only created when none is offered for reuse. fillData runs either way, so it
        // must overwrite all row state, because a row built for position 0 may later be handed
        // back for position 7.
        if (v == null) {
            v = generateView(position, parent);
        }
        fillData(position, v);
        return v;
    }

    /**
     * fill data
     *
     * @param position
     * @param view
     */
    public abstract void fillData(int position, View view);

    /**
     * generate view
     *
     * @param position
     * @param parent
     * @return
     */
    public abstract View generateView(int position, ViewGroup parent);
}
