/*
 * Shows the user's own truth or dare questions in a swipeable list, with two tabs that switch
 * between the stored truth and dare tables. init wires up the tabs, the add and back buttons and
 * the adapter callbacks, then loads the truth list. getCustomTruth and getCustomDare rebuild the
 * adapter's data list in place from storage. isTruth records the visible tab: it decides which
 * table a swipe delete removes from and which list is reloaded after an add. The add button lets
 * the user either type a new question or go to SystemQuestionActivity to copy built-in ones.
 */
package xmlr.leaf.truthordare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import xmlr.leaf.truthordare.R;
import xmlr.leaf.truthordare.adapter.SwipeMenuAdapter;
import xmlr.leaf.truthordare.entity.CustomDareQuestion;
import xmlr.leaf.truthordare.entity.CustomTruthQuestion;
import xmlr.leaf.truthordare.entity.Question;
import xmlr.leaf.truthordare.widget.MyAddDialog;
import xmlr.leaf.truthordare.widget.MyCustomDialog2;
import xmlr.leaf.truthordare.widget.MyShowDialog;

public class QuestionActivity2 extends Activity {
    private Context mContext;
    private LinearLayout mLLBackHome, mLLAddQuestion;
    private LRecyclerView mLRVQuetion;

    private LinearLayout mLLTruth, mLLDare;
    private TextView mTVTruth, mTVDare;
    /**
     * Records the visible tab, true for truth and false for dare; it is set in init and in each
     * tab handler before the reload, so the delete and add callbacks act on the table whose rows
     * are on screen.
     */
    private Boolean isTruth;

    // init adapter
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private SwipeMenuAdapter mDataAdapter = null;
    /**
     * The list handed to the adapter; the loaders and the delete callback change whatever list
     * getDataList returns instead of reassigning it.
     */
    private List<Question> mData = new ArrayList<>();

    /**
     * Holds the latest rows read from storage for each kind; the loaders reassign these on every
     * reload and use them only to fill the adapter list.
     */
    private List<CustomTruthQuestion> truthList = new ArrayList<>();
    private List<CustomDareQuestion> dareList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        init();
    }

    public void init() {
        mContext = this;
        mLLBackHome = (LinearLayout) findViewById(R.id.ll_backHome);
        mLLAddQuestion = (LinearLayout) findViewById(R.id.ll_addQuestion);
        mLLTruth = (LinearLayout) findViewById(R.id.ll_truth_question);
        mLLDare = (LinearLayout) findViewById(R.id.ll_dare_question);
        mLRVQuetion = (LRecyclerView) findViewById(R.id.lrv_question);
        mTVDare = (TextView) findViewById(R.id.tv_dare_question);
        mTVTruth = (TextView) findViewById(R.id.tv_truth_question);

        // truth dare
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mLLTruth.setBackground(getDrawable(R.drawable.rect_white2));
            mLLDare.setBackground(getDrawable(R.drawable.rect_white_right));
        }
        mTVTruth.setTextColor(getResources().getColor(R.color.custom_red));
        mTVDare.setTextColor(getResources().getColor(R.color.white));
        mLLTruth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    mLLTruth.setBackground(getDrawable(R.drawable.rect_white2));
                    mLLDare.setBackground(getDrawable(R.drawable.rect_white_right));
                }
                mTVTruth.setTextColor(getResources().getColor(R.color.custom_red));
                mTVDare.setTextColor(getResources().getColor(R.color.white));
                // The flag is set before loading so that a later swipe delete looks the row up in
                // the truth table.
                isTruth = true;
                getCustomTruth();
            }
        });
        mLLDare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    mLLTruth.setBackground(getDrawable(R.drawable.rect_white_left));
                    mLLDare.setBackground(getDrawable(R.drawable.rect_white3));
                }
                mTVTruth.setTextColor(getResources().getColor(R.color.white));
                mTVDare.setTextColor(getResources().getColor(R.color.custom_red));
                isTruth = false;
                getCustomDare();
            }
        });

        mLLAddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDialog();
            }
        });

        mLLBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击返回
                finish();
            }
        });

        //init delete & onclick item
        mDataAdapter = new SwipeMenuAdapter(this);
        // The swipe adapter gets the shared list, a delete callback and a click callback before it
        // is wrapped and attached below.
        mDataAdapter.setDataList(mData);
        // The delete callback receives pos as an index into the adapter list. The row's id is
        // looked up in the table chosen by isTruth and that record is deleted before the row is
        // removed from memory, so storage and list stay in step. notifyItemRemoved animates the
        // removal, and if rows followed the deleted one, notifyItemRangeChanged rebinds them so
        // their positions are refreshed. For example, deleting pos 1 of 5 rows leaves 4 and
        // rebinds 3 rows from position 1, while deleting pos 4 leaves size 4 equal to pos, so no
        // range update is made.
        mDataAdapter.setOnDelListener(new SwipeMenuAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // delete from database
                if(isTruth){
                    CustomTruthQuestion customTruthQuestion =
                            CustomTruthQuestion.findById(CustomTruthQuestion.class, mDataAdapter.getDataList().get(pos).getId());
                    customTruthQuestion.delete();
                }else{
                    CustomDareQuestion customDareQuestion =
                            CustomDareQuestion.findById(CustomDareQuestion.class, mDataAdapter.getDataList().get(pos).getId());
                    customDareQuestion.delete();
                }
                // remove from list
                mDataAdapter.getDataList().remove(pos);
                // 刷新被删除的地方
                mDataAdapter.notifyItemRemoved(pos);
                // 刷新被删掉的item之后的item
                if(pos != mDataAdapter.getDataList().size()){
                    mDataAdapter.notifyItemRangeChanged(pos, mDataAdapter.getDataList().size() - pos);
                }
            }
        });

        // Tapping a row opens a read-only dialog with the row's type as title and its content as
        // body; the null check skips empty slots in the list.
        mDataAdapter.setmOnSwipeClickListener(new SwipeMenuAdapter.onSwipeClickListener() {
            @Override
            public void onClick(int pos) {
                Question question = mDataAdapter.getDataList().get(pos);
                if(question != null){
                    popShowDialog(question.getType(), question.getContent());
                }
            }
        });

        // The LRecyclerViewAdapter wraps the swipe adapter, which is why notifyDataSetChanged
        // below notifies both of them.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            mLRVQuetion.setLayoutManager(new LinearLayoutManager(this));
        }

        // Pull-to-refresh is off; the list changes only through tab switches, adds and deletes.
        mLRVQuetion.setPullRefreshEnabled(false);
        mLRVQuetion.setAdapter(mLRecyclerViewAdapter);

        // The screen opens on the truth tab, which matches the styling applied above.
        isTruth = true;
        getCustomTruth();
    }

    /**
     * This dialog offers two choices: option one opens popAddDialog to type a question, and option
     * two leaves for SystemQuestionActivity. Each handler dismisses this dialog first so that it
     * does not stay open under the next screen or dialog.
     */
    public void popDialog(){
        MyCustomDialog2.Builder builder = new MyCustomDialog2.Builder(mContext);
        builder.setTitle(getResources().getString(R.string.questionTip2));
        builder.setOptionOneButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                popAddDialog();
            }
        });

        builder.setOptionTwoButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goSystemQuestionActivity();
            }
        });

        builder.create().show();
    }

    public void popShowDialog(String type, String content){
        MyShowDialog.Builder builder = new MyShowDialog.Builder(mContext);
        builder.setTitle(type);
        builder.setContent(content);
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * The add dialog has two save buttons: option one stores the typed text as a truth row and
     * option two stores it as a dare row, whichever tab is showing. For null or empty text, the
     * handler does not call dismiss and shows a warning toast. Otherwise it saves the row, reloads
     * the visible tab from storage and shows a success toast.
     */
    public void popAddDialog(){
        MyAddDialog.Builder builder = new MyAddDialog.Builder(mContext);
        builder.setTitle(getResources().getString(R.string.addTip));
        builder.setOptionOneButton(new MyAddDialog.OnAddClickClass() {
            @Override
            public void onClick(DialogInterface dialog, String content) {
                if(content != null && !content.equals("")){
                    dialog.dismiss();
                    CustomTruthQuestion customTruthQuestion = new CustomTruthQuestion();
                    customTruthQuestion.setType("Truth");
                    customTruthQuestion.setContent(content);
                    customTruthQuestion.save();
                    // Only the visible tab is reloaded, so a truth added while the dare tab shows
                    // appears only once the truth tab is chosen.
                    if(isTruth){
                        getCustomTruth();
                    }else{
                        getCustomDare();
                    }
                    Toast.makeText(mContext, getString(R.string.addTip3), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext, getString(R.string.addTip2), Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setOptionTwoButton(new MyAddDialog.OnAddClickClass() {
            @Override
            public void onClick(DialogInterface dialog, String content) {
                if(content != null && !content.equals("")){
                    dialog.dismiss();
                    CustomDareQuestion customDareQuestion = new CustomDareQuestion();
                    customDareQuestion.setType("Dare");
                    customDareQuestion.setContent(content);
                    customDareQuestion.save();
                    if(isTruth){
                        getCustomTruth();
                    }else{
                        getCustomDare();
                    }
                    Toast.makeText(mContext, getString(R.string.addTip3), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext, getString(R.string.addTip2), Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Replaces the list contents with every stored truth question: it empties the adapter list,
     * appends each row in the order listAll returns, then notifies both adapters. A null result
     * leaves the list empty.
     */
    public void getCustomTruth(){
        truthList = CustomTruthQuestion.listAll(CustomTruthQuestion.class);
        // Passing the list to its own removeAll empties it while keeping the same list object.
        mDataAdapter.getDataList().removeAll(mDataAdapter.getDataList());

        if (truthList != null) {
            for (int i = 0; i < truthList.size(); i++) {
                mDataAdapter.getDataList().add(truthList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Works like getCustomTruth, but reads the dare table.
     */
    public void getCustomDare(){
        dareList = CustomDareQuestion.listAll(CustomDareQuestion.class);
        mDataAdapter.getDataList().removeAll(mDataAdapter.getDataList());

        if (dareList != null) {
            for (int i = 0; i < dareList.size(); i++) {
                mDataAdapter.getDataList().add(dareList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The inner adapter and the wrapping LRecyclerViewAdapter are both notified, so the wrapper's
     * view of the items is refreshed too.
     */
    private void notifyDataSetChanged() {
        mDataAdapter.notifyDataSetChanged();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Finishing here keeps this screen off the back stack; SystemQuestionActivity starts a fresh
     * QuestionActivity2 when the user returns.
     */
    public void goSystemQuestionActivity(){
        Intent intent = new Intent(mContext, SystemQuestionActivity.class);
        startActivity(intent);
        finish();
    }

}
