/*
 * Shows Question rows that each have a checkbox, with striped backgrounds and a click callback for
 * the content area. Checked state lives in a map keyed by adapter position, not in the views. The
 * caller supplies that map and can read it back through getMap. Each bind first attaches a
 * listener that writes checkbox changes into the map and only then restores the saved state, so
 * recycled checkboxes still show the right tick.
 */
package xmlr.leaf.truthordare.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import xmlr.leaf.truthordare.R;
import xmlr.leaf.truthordare.entity.Question;

public class SystemQuestionAdapter extends ListBaseAdapter<Question> {

    private onSystemClickListener mOnSystemClickListener;
    /**
     * The constructor replaces this empty map with the caller's map; that map must not be null,
     * because every bind reads and writes it.
     */
    private Map<Integer,Boolean> mMap = new HashMap<>();

    public SystemQuestionAdapter(Context context, Map<Integer,Boolean> map) {
        super(context);
        this.mMap = map;
    }

    public Map<Integer, Boolean> getMap() {
        return mMap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_system;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        View contentView = holder.getView(R.id.ll_system_content);
        TextView title = (TextView) holder.getView(R.id.tv_system_title);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_system);
        title.setText(getDataList().get(position).getContent());

        if (position % 2 != 0) {
            holder.itemView.setBackgroundColor(
                    mContext.getResources().getColor(R.color.light_gray)
            );
        } else {
            holder.itemView.setBackgroundColor(
                    mContext.getResources().getColor(R.color.white)
            );
        }

        // The listener is replaced before setChecked below. Otherwise the call would fire the old
        // listener from the row's previous position and record the new row's state under the wrong
        // key.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the state under the row's bind-time position. Because setChecked below
                // also fires this listener, a bind writes the restored value back unchanged.
                mMap.put(position,isChecked);
            }
        });

        // Positions seen for the first time default to unchecked; without this, unboxing a null
        // Boolean in setChecked would throw.
        if(mMap.get(position) == null){
            mMap.put(position,false);
        }
        checkBox.setChecked(mMap.get(position));

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "onClick() called with: " + "v = [" + v + "]");
                if (mOnSystemClickListener != null) {
                    mOnSystemClickListener.onClick(position);
                }
            }
        });

    }


    public void setmOnSystemClickListener(onSystemClickListener mListener) {
        this.mOnSystemClickListener = mListener;
    }

    public interface onSystemClickListener {
        void onClick(int position);
    }
}
