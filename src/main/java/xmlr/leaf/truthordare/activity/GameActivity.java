/*
 * Runs one round screen of a truth-or-dare game. It reads the player count and question set chosen
 * on the menu, spins a bottle image by a random angle, and when the spin ends asks the chosen
 * player to pick truth or dare. rotateBottle stores the chosen slot in the shared fields stopNum
 * and playerNum, and the animation end callback reads them, so popDiaglog only runs after a
 * finished spin. The question text comes from one of eight random pickers, chosen by
 * mSelectVersion and by the button pressed. Each picker draws one row at random from its stored
 * question table.
 */
package xmlr.leaf.truthordare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.waps.AppConnect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import xmlr.leaf.truthordare.R;
import xmlr.leaf.truthordare.constant.Constant;
import xmlr.leaf.truthordare.entity.AllDareQuestion;
import xmlr.leaf.truthordare.entity.AllTruthQuestion;
import xmlr.leaf.truthordare.entity.BTDareQuestion;
import xmlr.leaf.truthordare.entity.BTTruthQuestion;
import xmlr.leaf.truthordare.entity.CustomDareQuestion;
import xmlr.leaf.truthordare.entity.CustomTruthQuestion;
import xmlr.leaf.truthordare.entity.QXDareQuestion;
import xmlr.leaf.truthordare.entity.QXTruthQuestion;
import xmlr.leaf.truthordare.util.Util;
import xmlr.leaf.truthordare.widget.MyDialog;
import xmlr.leaf.truthordare.widget.MyPanView2;
import xmlr.leaf.truthordare.widget.MyQuestionDialog;

public class GameActivity extends Activity {
    private MyPanView2 mPanView;
    private LinearLayout mBtnBack;
    private Button mBtnPlay;
    private LinearLayout mLLLiu;
    private LinearLayout mLLColse;
    private RelativeLayout mRLLiu;
    private ImageView mIVBottle;
    private Context mContext;
    /**
     * Number of players and of slots on the pan; init replaces this from the launching intent, so
     * the default only holds before init runs.
     */
    private int mPlayerCount = 0;
    /**
     * Selects which question tables are drawn from; popDiaglog compares it against the four
     * VERSION constants.
     */
    private int mSelectVersion = Constant.VERSION_03;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        init();
        // Shows a pop-up ad only if one is ready; MenuActivity asks AppConnect to cache one in its
        // own onCreate.
        if (AppConnect.getInstance(mContext).hasPopAd(mContext)) {
            AppConnect.getInstance(mContext).showPopAd(mContext);
        }
    }

    public void init() {
        mContext = this;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Both extras must be present as ints, as MenuActivity.goGameActivity puts them; the
        // unboxing cast fails if either is missing.
        mPlayerCount = (Integer) bundle.get("mPlayerCount");
        mSelectVersion = (Integer) bundle.get("mSelectVersion");

        mBtnBack = (LinearLayout) findViewById(R.id.btn_back);
        mBtnPlay = (Button) findViewById(R.id.btn_start);
        mIVBottle = (ImageView) findViewById(R.id.iv_bottle);
        mPanView = (MyPanView2) findViewById(R.id.panView);
        mRLLiu = (RelativeLayout) findViewById(R.id.rl_liu);
        mLLColse = (LinearLayout) findViewById(R.id.ll_close);
        mLLLiu = (LinearLayout) findViewById(R.id.ll_liu);

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLLColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRLLiu.setVisibility(View.GONE);
            }
        });

        mLLLiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Constant.LIU_APP URI in whatever app handles ACTION_VIEW for it.
                Uri uri = Uri.parse(Constant.LIU_APP);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press calls rotateBottle, which starts a fresh animation from 0 degrees.
                rotateBottle();
            }
        });
        // Passes the player count to the pan view so its item count matches the slot angle used in
        // rotateBottle.
        mPanView.setmItemCount(mPlayerCount);
    }

    int circleCount = 2; // 圆圈数
    int stopNum = 1; //停止的位置，这个是从0到item_count之间
    int speed = 3; //每转一度所需的毫秒数
    /**
     * Total angle of the last spin in degrees, set in rotateBottle.
     */
    float toDegrees = 0;
    /**
     * 1-based number of the player the bottle stopped on, shown in the dialog title.
     */
    int playerNum = 0;

    public void rotateBottle() {
        // getRandomNum(2, 5) yields 2 to 6 full turns, because its second argument is the number
        // of possible values, not the upper bound.
        circleCount = getRandomNum(2, 5);
        // stopNum ranges from 0 to mPlayerCount - 1.
        stopNum = getRandomNum(0, mPlayerCount);
        // Integer arithmetic: with 4 players, circleCount 3 and stopNum 2 this is 1080 + 720 / 4 =
        // 1260 degrees. The slot term is truncated when 360 is not a multiple of the count, e.g. 7
        // players and stopNum 1 give 51 rather than 51.43.
        toDegrees = circleCount * 360 + stopNum * 360 / mPlayerCount;
        // Rotates about the image centre and always starts at 0 degrees, so each stop angle is
        // measured from the bottle's original orientation, not from where the last spin left it.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Duration grows with the angle at speed ms per degree, so the 1260-degree example lasts
        // 3780 ms.
        rotateAnimation.setDuration(speed * Math.round(toDegrees)); // 持续多少毫秒数,就是速度

        rotateAnimation.setRepeatMode(Animation.REVERSE);
        // Keeps the bottle drawn at its final angle after the animation ends instead of snapping
        // back.
        rotateAnimation.setFillAfter(true);
        mIVBottle.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // stopNum is 0-based; adding 1 gives the player number shown to users, e.g.
                // stopNum 2 becomes player 3.
                playerNum = stopNum + 1;
                popDiaglog();
            }
        });
    }

    /**
     * @param startNum -返回随机数的起始值（包含）
     * @param endNum   -随机数的取值个数，结果小于 startNum + endNum
     * @return Random Num
     */
    private int getRandomNum(int startNum, int endNum) {
        // A new Random is made on each call. The result lies in [startNum, startNum + endNum - 1],
        // and endNum must be positive because Random.nextInt rejects a zero or negative bound.
        Random random = new Random();
        return random.nextInt(endNum) + startNum;
    }

    /**
     * Reads the lines of the file at path through Util.readFileOnLine and returns one at random;
     * on IOException it prints the trace and returns the empty string.
     */
    private String getRandomQuestion(String path) {
        String question = "";

        try {
            ArrayList<String> list = Util.readFileOnLine(mContext, path);
            question = list.get(getRandomNum(0, list.size()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return question;
    }

    /**
     * Builds a two-step prompt. The first dialog names the player and offers truth, dare or
     * cancel; truth and dare dismiss it and open a question dialog filled from the pool for the
     * current version.
     */
    public void popDiaglog() {
        MyDialog.Builder builder = new MyDialog.Builder(mContext);
        builder.setTitle(playerNum + getResources().getString(R.string.questionTip));
        builder.setTruthButton(new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MyQuestionDialog.Builder mBuilder = new MyQuestionDialog.Builder(mContext);
                mBuilder.setTitle(getResources().getString(R.string.truth));
                // If mSelectVersion matches none of the four constants, setContent is not called
                // for this dialog.
                if (mSelectVersion == Constant.VERSION_01) {
                    // Two leading spaces are prepended to every question, including the empty
                    // string a picker returns for an empty table.
                    mBuilder.setContent("  " + getRandomQuestion_QXTruth());
                } else if (mSelectVersion == Constant.VERSION_02) {
                    mBuilder.setContent("  " + getRandomQuestion_BTTruth());
                } else if (mSelectVersion == Constant.VERSION_03) {
                    mBuilder.setContent("  " + getRandomQuestion_AllTruth());
                } else if (mSelectVersion == Constant.VERSION_04) {
                    mBuilder.setContent("  " + getRandomQuestion_CustomTruth());
                }
                // Complete and cancel both only dismiss the dialog; nothing in this class records
                // the answer.
                mBuilder.setCopleteButton(new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mBuilder.setCancelButton(new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mBuilder.create().show();
            }
        });
        builder.setDareButton(new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MyQuestionDialog.Builder mBuilder = new MyQuestionDialog.Builder(mContext);
                mBuilder.setTitle(getResources().getString(R.string.dare));
                // Same version dispatch as the truth branch, over the four dare pickers.
                if (mSelectVersion == Constant.VERSION_01) {
                    mBuilder.setContent("  " + getRandomQuestion_QXDare());
                } else if (mSelectVersion == Constant.VERSION_02) {
                    mBuilder.setContent("  " + getRandomQuestion_BTDare());
                } else if (mSelectVersion == Constant.VERSION_03) {
                    mBuilder.setContent("  " + getRandomQuestion_AllDare());
                } else if (mSelectVersion == Constant.VERSION_04) {
                    mBuilder.setContent("  " + getRandomQuestion_CustomDare());
                }
                mBuilder.setCopleteButton(new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mBuilder.setCancelButton(new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mBuilder.create().show();
            }
        });
        builder.setCancelButton(new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Loads every row of the table with listAll and picks one through getRandomNum. The size check
     * keeps nextInt from getting a zero bound, and the result stays empty when the table has no
     * rows or listAll returns null. The seven pickers below follow the same pattern on their own
     * tables.
     */
    private String getRandomQuestion_AllTruth() {
        String question = "";

        List<AllTruthQuestion> list = AllTruthQuestion.listAll(AllTruthQuestion.class);
        if (list != null && list.size() > 0) {
            question = list.get(getRandomNum(0, list.size())).getContent();
        }

        return question;
    }

    private String getRandomQuestion_QXTruth() {
        String question = "";

        List<QXTruthQuestion> list = QXTruthQuestion.listAll(QXTruthQuestion.class);
        if (list != null && list.size() > 0) {
            question = list.get(getRandomNum(0, list.size())).getContent();
        }

        return question;
    }

    private String getRandomQuestion_BTTruth() {
        String question = "";

        List<BTTruthQuestion> list = BTTruthQuestion.listAll(BTTruthQuestion.class);
        if (list != null && list.size() > 0) {
            question = list.get(getRandomNum(0, list.size())).getContent();
        }

        return question;
    }

    /**
     * MenuActivity only launches the custom version after checking that both custom tables have at
     * least one row.
     */
    private String getRandomQuestion_CustomTruth() {
        String question = "";

        List<CustomTruthQuestion> list = CustomTruthQuestion.listAll(CustomTruthQuestion.class);
        if (list != null && list.size() > 0) {
            question = list.get(getRandomNum(0, list.size())).getContent();
        }

        return question;
    }

    private String getRandomQuestion_AllDare() {
        String question = "";

        List<AllDareQuestion> list = AllDareQuestion.listAll(AllDareQuestion.class);
        if (list != null && list.size() > 0) {
            question = list.get(getRandomNum(0, list.size())).getContent();
        }

        return question;
    }

    private String getRandomQuestion_QXDare() {
        String question = "";

        List<QXDareQuestion> list = QXDareQuestion.listAll(QXDareQuestion.class);
        if (list != null && list.size() > 0) {
            question = list.get(getRandomNum(0, list.size())).getContent();
        }

        return question;
    }

    private String getRandomQuestion_BTDare() {
        String question = "";

        List<BTDareQuestion> list = BTDareQuestion.listAll(BTDareQuestion.class);
        if (list != null && list.size() > 0) {
            question = list.get(getRandomNum(0, list.size())).getContent();
        }

        return question;
    }

    /**
     * Dare counterpart of getRandomQuestion_CustomTruth, drawing from the table MenuActivity
     * counts before a custom game starts.
     */
    private String getRandomQuestion_CustomDare() {
        String question = "";

        List<CustomDareQuestion> list = CustomDareQuestion.listAll(CustomDareQuestion.class);
        if (list != null && list.size() > 0) {
            question = list.get(getRandomNum(0, list.size())).getContent();
        }

        return question;
    }

}
