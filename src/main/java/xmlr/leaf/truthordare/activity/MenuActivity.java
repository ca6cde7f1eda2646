/*
 * Drives the start menu, where the user picks one of four question sets and a player count and
 * then starts a round; both values go to GameActivity as intent extras. The selection lives in
 * mSelectVersion and mPlayerCount, and setVersion and the count label redraw it after each change.
 * On first launch, initQuestion copies the six built-in question sets once, guarded by a stored
 * flag. The custom set goes through a dialog that either opens QuestionActivity2 or starts a game,
 * the latter only when both custom tables have rows. Back must be pressed twice within two seconds
 * to exit.
 */
package xmlr.leaf.truthordare.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AppConnect;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import xmlr.leaf.truthordare.R;
import xmlr.leaf.truthordare.constant.Constant;
import xmlr.leaf.truthordare.entity.CustomDareQuestion;
import xmlr.leaf.truthordare.entity.CustomTruthQuestion;
import xmlr.leaf.truthordare.util.Util;
import xmlr.leaf.truthordare.widget.MyCustomDialog;

@SuppressLint("ResourceAsColor")
public class MenuActivity extends Activity {
    private LinearLayout mLLStart;
    private LinearLayout mLLVersion01;
    private LinearLayout mLLVersion02;
    private LinearLayout mLLVersion03;
    private LinearLayout mLLVersion04;
    private LinearLayout mLLTell;
    private TextView mTVVersion01;
    private TextView mTVVersion02;
    private TextView mTVVersion03;
    private TextView mTVVersion04;
    private Button mBtnAdd;
    private Button mBtnReduce;
    private TextView mTVNum;
    /**
     * These defaults are what the screen shows after init, which draws the count label and
     * highlights the selected set.
     */
    private int mSelectVersion = Constant.VERSION_03;
    private int mPlayerCount = Constant.MIN_PLAYER_COUNT;
    private Context mContext;
    /**
     * Static, so the pending-exit state belongs to the class rather than to one instance;
     * exitBy2Click sets it and the timer thread resets it.
     */
    private static Boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        init();
        AppConnect.getInstance(this).checkUpdate( this );
        // 初始化插屏广告，预先缓存一个插屏广告
        AppConnect.getInstance(mContext).initPopAd(mContext);
    }

    public void init() {
        mContext = this;

        mBtnAdd = (Button) findViewById(R.id.btn_add);
        mBtnReduce = (Button) findViewById(R.id.btn_reduce);
        mLLVersion01 = (LinearLayout) findViewById(R.id.ll_version01);
        mLLVersion02 = (LinearLayout) findViewById(R.id.ll_version02);
        mLLVersion03 = (LinearLayout) findViewById(R.id.ll_version03);
        mLLVersion04 = (LinearLayout) findViewById(R.id.ll_version04);
        mTVNum = (TextView) findViewById(R.id.tv_num);
        mTVVersion01 = (TextView) findViewById(R.id.tv_version01);
        mTVVersion02 = (TextView) findViewById(R.id.tv_version02);
        mTVVersion03 = (TextView) findViewById(R.id.tv_version03);
        mTVVersion04 = (TextView) findViewById(R.id.tv_version04);
        mLLStart = (LinearLayout) findViewById(R.id.ll_startGame);
        mLLTell = (LinearLayout) findViewById(R.id.ll_tellMe);

        mLLVersion01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectVersion = Constant.VERSION_01;
                setVersion();
            }
        });
        mLLVersion02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectVersion = Constant.VERSION_02;
                setVersion();
            }
        });
        mLLVersion03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectVersion = Constant.VERSION_03;
                setVersion();
            }
        });
        mLLVersion04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectVersion = Constant.VERSION_04;
                setVersion();
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is kept within MIN_PLAYER_COUNT and MAX_PLAYER_COUNT, and the label is
                // rewritten only when the count actually changes.
                if (mPlayerCount < Constant.MAX_PLAYER_COUNT) {
                    mPlayerCount++;
                    mTVNum.setText("" + mPlayerCount);
                }
            }
        });
        mBtnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lower bound of the same clamp; a press at the minimum does nothing.
                if (mPlayerCount > Constant.MIN_PLAYER_COUNT) {
                    mPlayerCount--;
                    mTVNum.setText("" + mPlayerCount);
                }
            }
        });
        mLLStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom set needs its own dialog because initQuestion does not fill its
                // tables; the other three sets launch the game directly.
                if (mSelectVersion == Constant.VERSION_04) {
                    popCustomDialog();
                } else {
                    goGameActivity();
                }

            }
        });
        mLLTell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnect.getInstance(mContext).showFeedback(mContext);//反馈意见
            }
        });

        // Syncs the label and highlight with the field defaults before any user input.
        mTVNum.setText("" + mPlayerCount);
        setVersion();
        initQuestion();
    }

    /**
     * initVersion must run first so the previously highlighted entry loses its highlight; then
     * only the selected entry gets the rect background and white text. A value matching no case
     * leaves all four in the plain style.
     */
    public void setVersion() {
        initVersion();
        switch (mSelectVersion) {
            case Constant.VERSION_01:
                mLLVersion01.setBackgroundResource(R.drawable.rect);
                mTVVersion01.setTextColor(getResources().getColor(R.color.white));
                break;
            case Constant.VERSION_02:
                mLLVersion02.setBackgroundResource(R.drawable.rect);
                mTVVersion02.setTextColor(getResources().getColor(R.color.white));
                break;
            case Constant.VERSION_03:
                mLLVersion03.setBackgroundResource(R.drawable.rect);
                mTVVersion03.setTextColor(getResources().getColor(R.color.white));
                break;
            case Constant.VERSION_04:
                mLLVersion04.setBackgroundResource(R.drawable.rect);
                mTVVersion04.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    public void initVersion() {
        mLLVersion01.setBackgroundResource(R.drawable.rect_white);
        mLLVersion02.setBackgroundResource(R.drawable.rect_white);
        mLLVersion03.setBackgroundResource(R.drawable.rect_white);
        mLLVersion04.setBackgroundResource(R.drawable.rect_white);
        mTVVersion01.setTextColor(getResources().getColor(R.color.black));
        mTVVersion02.setTextColor(getResources().getColor(R.color.black));
        mTVVersion03.setTextColor(getResources().getColor(R.color.black));
        mTVVersion04.setTextColor(getResources().getColor(R.color.black));
    }

    public void initQuestion() {
        SharedPreferences setting = getSharedPreferences("setting", MODE_PRIVATE);
        // The FIRST flag in the private setting preferences defaults to true, so the copies run
        // only until it has been written false.
        Boolean user_first = setting.getBoolean("FIRST", true);
        if (user_first) {//第一次
            try {
                // Only the six built-in sets are copied; the custom tables are left as they are.
                Util.copyAllDare(mContext);
                Util.copyAllTruth(mContext);
                Util.copyBTDare(mContext);
                Util.copyBTTruth(mContext);
                Util.copyQXDare(mContext);
                Util.copyQXTruth(mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This runs after the try block, so the flag is cleared even if a copy threw; commit
            // writes it synchronously.
            setting.edit().putBoolean("FIRST", false).commit();
        }
    }

    public void goGameActivity() {
        Intent intent = new Intent(mContext, GameActivity.class);
        Bundle bundle = new Bundle();
        // These extra keys must match the ones read in GameActivity.init.
        bundle.putInt("mPlayerCount", mPlayerCount);
        bundle.putInt("mSelectVersion", mSelectVersion);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void goQuestionActivity() {
        Intent intent = new Intent(mContext, QuestionActivity2.class);
        startActivity(intent);
    }

    public void popCustomDialog() {
        MyCustomDialog.Builder builder = new MyCustomDialog.Builder(mContext);
        builder.setTitle(getResources().getString(R.string.questionTip2));
        builder.setOptionOneButton(new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goQuestionActivity();
            }
        });
        builder.setOptionTwoButton(new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Both custom tables need at least one row, since the game may ask for either a
                // truth or a dare. Otherwise a toast is shown and the dialog stays open.
                if (CustomDareQuestion.count(CustomDareQuestion.class) > 0 && CustomTruthQuestion.count(CustomTruthQuestion.class) > 0) {
                    dialog.dismiss();
                    goGameActivity();
                } else {
                    Toast.makeText(mContext, getString(R.string.tip5), Toast.LENGTH_SHORT).show();
                }

            }
        });
        builder.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }

        return false;
    }

    private void exitBy2Click() {
        // The first press arms the exit and opens a two-second window; a second press inside that
        // window ends the game.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出游戏", Toast.LENGTH_SHORT).show();
            // The reset runs on the timer's own thread after 2000 ms. Each first press creates a
            // new Timer, which is cancelled once the reset has run so its thread ends.
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 2秒后取消退出状态
        } else {
            // Closes the AppConnect session before finishing; System.exit then ends the whole
            // process, not just this activity.
            AppConnect.getInstance(this).close();
            finish();
            System.exit(0);
        }
    }
}
