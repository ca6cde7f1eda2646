/*
 * Lists the built-in truth or dare questions with a selection flag per row, and copies the
 * selected ones into the user's own question tables. Tabs pick whether getAllTruth or getAllDare
 * loads a built-in table. Each load refills the adapter list and resets mMap, so key i holds the
 * selection of row i, all false. The first option of popDialog reads the map back from the adapter
 * and saves the selected rows as custom questions with one saveInTx call. Leaving by the back
 * button or by a back press starts QuestionActivity2 and finishes this screen.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xmlr.leaf.truthordare.R;
import xmlr.leaf.truthordare.adapter.SystemQuestionAdapter;
import xmlr.leaf.truthordare.entity.AllDareQuestion;
import xmlr.leaf.truthordare.entity.AllTruthQuestion;
import xmlr.leaf.truthordare.entity.CustomDareQuestion;
import xmlr.leaf.truthordare.entity.CustomTruthQuestion;
import xmlr.leaf.truthordare.entity.Question;
import xmlr.leaf.truthordare.widget.MyCustomDialog3;
import xmlr.leaf.truthordare.widget.MyShowDialog;

public class SystemQuestionActivity extends Activity {

    private Context mContext;
    private LinearLayout mLLBackHome, mLLAddQuestion;
    private LinearLayout mLLTruth, mLLDare;
    private TextView mTVTruth, mTVDare;
    /**
     * Records which built-in table is showing; the copy action reads it to decide whether the
     * selected rows become custom truth or custom dare rows.
     */
    private Boolean isTruth;
    private LRecyclerView mLRVQuetion;

    // init adapter
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private SystemQuestionAdapter mDataAdapter = null;
    /**
     * The list handed to the adapter; the loaders change whatever list getDataList returns instead
     * of reassigning it.
     */
    private List<Question> mData = new ArrayList<>();

    // all data list
    private List<AllTruthQuestion> truthList = new ArrayList<>();
    private List<AllDareQuestion> dareList = new ArrayList<>();

    /**
     * Selection state keyed by row position, passed to the adapter at construction. Each load
     * clears it and adds a false entry for positions 0 to n-1, so its size equals the row count
     * and its keys match list indexes; for example, 3 rows give keys 0, 1 and 2, all false.
     */
    private Map<Integer, Boolean> mMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_system);

        init();
    }

    public void init() {
        mContext = this;
        mLLBackHome = (LinearLayout) findViewById(R.id.ll_backHome_system);
        mLLTruth = (LinearLayout) findViewById(R.id.ll_truth_question_system);
        mLLDare = (LinearLayout) findViewById(R.id.ll_dare_question_system);
        mLRVQuetion = (LRecyclerView) findViewById(R.id.lrv_question_system);
        mTVDare = (TextView) findViewById(R.id.tv_dare_question_system);
        mTVTruth = (TextView) findViewById(R.id.tv_truth_question_system);
        mLLAddQuestion = (LinearLayout) findViewById(R.id.ll_addQuestion_system);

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
                // Switching tabs reloads the list, and the loader's reset of mMap drops every
                // selection made on the other tab.
                isTruth = true;
                getAllTruth();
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
                getAllDare();
            }
        });

        mLLAddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDialog();
            }
        });

        // The back button starts QuestionActivity2 rather than only finishing, because
        // QuestionActivity2 finished itself when it opened this screen.
        mLLBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击返回
                goQuestionActivity();
            }
        });

        //init onclick item
        mDataAdapter = new SystemQuestionAdapter(this, mMap);
        // The loaders reset mMap in place with clear and put, never reassigning it, so the map
        // object given to the adapter at construction is the one that is reset.
        mDataAdapter.setDataList(mData);
        // Tapping a row opens a read-only dialog showing that row's type and content.
        mDataAdapter.setmOnSystemClickListener(new SystemQuestionAdapter.onSystemClickListener() {
            @Override
            public void onClick(int pos) {
                Question question = mDataAdapter.getDataList().get(pos);
                if(question != null){
                    popShowDialog(question.getType(), question.getContent());
                }
            }
        });


        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            mLRVQuetion.setLayoutManager(new LinearLayoutManager(this));
        }

        // Pull-to-refresh is off; the list reloads only on tab switches and after a copy.
        mLRVQuetion.setPullRefreshEnabled(false);
        mLRVQuetion.setAdapter(mLRecyclerViewAdapter);

        isTruth = true;
        getAllTruth();
    }

    /**
     * The confirm dialog's option one copies selected rows into the custom table that matches
     * isTruth; option two only closes the dialog.
     */
    public void popDialog(){
        MyCustomDialog3.Builder builder = new MyCustomDialog3.Builder(mContext);
        builder.setTitle(getResources().getString(R.string.system));
        //set the positive button
        builder.setOptionOneButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Map<Integer, Boolean> map = mDataAdapter.getMap();
                // add custom from system
                if(isTruth){
                    List<CustomTruthQuestion> list = new ArrayList<>();
                    // The loop walks keys 0 to map.size()-1 and relies on the map having one entry
                    // per row, as the loaders set up. Each selected row becomes a new custom
                    // record with the same content and type. For example, 4 rows with rows 1 and 3
                    // selected give two new records, in row order.
                    for(int i=0; i<map.size(); ++i){
                        if(map.get(i)){
                            CustomTruthQuestion customTruthQuestion = new CustomTruthQuestion();
                            customTruthQuestion.setContent(mDataAdapter.getDataList().get(i).getContent());
                            customTruthQuestion.setType(mDataAdapter.getDataList().get(i).getType());
                            list.add(customTruthQuestion);
                        }
                    }
                    // All collected records are saved together, and the list is then reloaded,
                    // which also clears every selection; if nothing was selected, the list is
                    // empty.
                    CustomTruthQuestion.saveInTx(list);
                    getAllTruth();
                }else{
                    List<CustomDareQuestion> list = new ArrayList<>();
                    for(int i=0; i<map.size(); ++i){
                        if(map.get(i)){
                            CustomDareQuestion customDareQuestion = new CustomDareQuestion();
                            customDareQuestion.setContent(mDataAdapter.getDataList().get(i).getContent());
                            customDareQuestion.setType(mDataAdapter.getDataList().get(i).getType());
                            list.add(customDareQuestion);
                        }
                    }
                    CustomDareQuestion.saveInTx(list);
                    getAllDare();
                }
                Toast.makeText(mContext, getString(R.string.addTip3), Toast.LENGTH_SHORT).show();
            }
        });

        builder.setOptionTwoButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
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
     * Loads every built-in truth row into the adapter list in listAll's order, and rebuilds mMap
     * with one false entry per row; a null result leaves both empty. Clearing the map first means
     * no keys remain from a longer previous list.
     */
    public void getAllTruth(){
        truthList = AllTruthQuestion.listAll(AllTruthQuestion.class);
        mDataAdapter.getDataList().removeAll(mDataAdapter.getDataList());
        mMap.clear();

        if (truthList != null) {
            for (int i = 0; i < truthList.size(); i++) {
                mDataAdapter.getDataList().add(truthList.get(i));
                mMap.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Works like getAllTruth, but reads the built-in dare table.
     */
    public void getAllDare(){
        dareList = AllDareQuestion.listAll(AllDareQuestion.class);
        mDataAdapter.getDataList().removeAll(mDataAdapter.getDataList());
        mMap.clear();

        if (dareList != null) {
            for (int i = 0; i < dareList.size(); i++) {
                mDataAdapter.getDataList().add(dareList.get(i));
                mMap.put(i , false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Both the inner adapter and the wrapping LRecyclerViewAdapter are notified.
     */
    private void notifyDataSetChanged() {
        mDataAdapter.notifyDataSetChanged();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * The new QuestionActivity2 runs init, which reloads its truth list from storage, so rows
     * copied here are included.
     */
    public void goQuestionActivity(){
        Intent intent = new Intent(mContext, QuestionActivity2.class);
        startActivity(intent);
        finish();
    }

    /**
     * A back press calls the default handling and also starts QuestionActivity2 again, so it
     * returns the same way as the back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goQuestionActivity();
    }
}
