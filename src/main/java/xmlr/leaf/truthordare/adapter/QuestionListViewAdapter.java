/*
 * Shows a list of Question items as horizontally scrollable rows, built on VBaseAdapter's split
 * between creating a row and filling it. generateView inflates a row once, stretches its content
 * panel to the screen width and caches the child views in an ItemView stored as the row's tag.
 * fillData reads that tag back on every bind to set the text, reset the scroll and attach a delete
 * handler tied to the current position. Delete taps go to an optional OnReduceClickClass callback
 * along with the row view, position and question.
 */
package xmlr.leaf.truthordare.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import xmlr.leaf.truthordare.R;
import xmlr.leaf.truthordare.entity.Question;

public class QuestionListViewAdapter extends VBaseAdapter<Question> {

    /**
     * Set only by the three-argument constructor; with the other constructors it stays null and
     * delete taps do nothing.
     */
    private OnReduceClickClass mOnReduceClickListener;
    private ItemView mItemView;

    public QuestionListViewAdapter(Context context, List<Question> data) {
        super(context, data);
    }

    public QuestionListViewAdapter(Context context) {
        super(context);
    }

    public QuestionListViewAdapter(Context context, List<Question> data,
                                   OnReduceClickClass clickListener) {
        super(context, data);
        this.mOnReduceClickListener = clickListener;
    }

    @Override
    public void fillData(int position, View convertView) {
        // Relies on the row having come from generateView, which stores an ItemView as the tag;
        // any other view would fail this cast.
        ItemView view = (ItemView) convertView.getTag();
        mItemView = view;
        String content = mData.get(position).getContent();
        view.mQuestion.setText(content);
        // A recycled row may still be swiped open for the question it showed before.
        view.mHS.scrollTo(0, 0);
        // A new handler is attached on every bind because a recycled row now stands for a
        // different position and question.
        view.mLLDel.setOnClickListener(new OnReduceClick(position,
                mData.get(position), convertView));
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        ItemView view = new ItemView();
        View convertView = mLayoutInflater.inflate(R.layout.item_questionlist,
                null);
        view.mQuestion = (TextView) convertView
                .findViewById(R.id.tv_content_questionList);
        view.mLLDel = (LinearLayout) convertView
                .findViewById(R.id.ll_del_quetionList);
        view.mLLQuestion = (LinearLayout) convertView
                .findViewById(R.id.ll_content_questionList);
        view.mHS = (HorizontalScrollView) convertView
                .findViewById(R.id.hs_questionList);
        view.mHS.fullScroll(HorizontalScrollView.FOCUS_UP);
        // Measures the screen so the content panel can be given exactly the display width; the
        // cast requires the adapter's context to be an Activity.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        ViewGroup.LayoutParams para;
        para = new LinearLayout.LayoutParams(dm.widthPixels,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.mLLQuestion.setLayoutParams(para);
        // Caches the looked-up children so fillData can skip findViewById on every reuse.
        convertView.setTag(view);
        return convertView;
    }

    /**
     * Captures position, question and row at bind time, so a tap reports the item the row showed
     * when it was last filled.
     */
    class OnReduceClick implements View.OnClickListener {

        int mPosition;
        Question mQuestion;
        View mItemView;

        public OnReduceClick(int position, Question question, View itemView) {
            super();
            mPosition = position;
            mQuestion = question;
            mItemView = itemView;
        }

        @Override
        public void onClick(final View v) {
            // Forwards only when a list and a callback both exist; otherwise the tap is ignored.
            if (mData != null && mOnReduceClickListener != null)
                mOnReduceClickListener.onClick(v, mItemView, mPosition,
                        mQuestion);
        }
    }

    public class ItemView {
        private LinearLayout mLLDel;
        private LinearLayout mLLQuestion;
        private HorizontalScrollView mHS;
        private TextView mQuestion;
    }

    /**
     * Implemented by the caller to act on a delete tap, for example removing the item from the
     * adapter.
     */
    public interface OnReduceClickClass {
        void onClick(View v, View itemView, int position, Question question);
    }

}
