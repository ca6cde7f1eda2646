/*
 * Robolectric tests of the menu screen: its default player count and set, set highlighting, the
 * player-count limits, the intent sent on start, the own-set dialog that gates entry on saved own
 * questions, and the first back press. setUp gives each test a freshly built menu.
 */
package xmlr.leaf.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static xmlr.leaf.truthordare.Screens.click;
import static xmlr.leaf.truthordare.Screens.latestDialog;
import static xmlr.leaf.truthordare.Screens.nextStarted;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xmlr.leaf.truthordare.activity.GameActivity;
import xmlr.leaf.truthordare.activity.MenuActivity;
import xmlr.leaf.truthordare.activity.QuestionActivity2;
import xmlr.leaf.truthordare.entity.CustomDareQuestion;
import xmlr.leaf.truthordare.entity.CustomTruthQuestion;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * The labels of the four sets, in the order 1 to 4 that highlighted reports.
     */
    private static final int[] SETS = {R.id.tv_version01, R.id.tv_version02, R.id.tv_version03, R.id.tv_version04};
    private MenuActivity menu;

    @Before
    public void setUp() {
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private String players() {
        return ((TextView) menu.findViewById(R.id.tv_num)).getText().toString();
    }

    /** The number (1 to 4) of each set shown highlighted, in order. */
    private String highlighted() {
        // A set counts as highlighted when its label is drawn white; if only the third is white,
        // the result is "3".
        StringBuilder sets = new StringBuilder();
        for (int i = 0; i < SETS.length; i++) {
            if (((TextView) menu.findViewById(SETS[i])).getCurrentTextColor() == Color.WHITE) {
                sets.append(i + 1);
            }
        }
        return sets.toString();
    }

    @Test
    public void opensWithTwoPlayersAndTheMixedSet() {
        assertEquals("2", players());
        // The mixed set is the third.
        assertEquals("3", highlighted());
    }

    @Test
    public void tappingASetHighlightsItAlone() {
        click(menu, R.id.ll_version01);
        assertEquals("1", highlighted());
        click(menu, R.id.ll_version04);
        assertEquals("4", highlighted());
    }

    @Test
    public void playerCountStaysBetweenTwoAndTwenty() {
        click(menu, R.id.btn_reduce);
        assertEquals("2", players());
        // Twenty-five taps overshoot twenty to show the upper cap holds, and the earlier reduce at
        // two shows the lower one.
        for (int i = 0; i < 25; i++) {
            click(menu, R.id.btn_add);
        }
        assertEquals("20", players());
        click(menu, R.id.btn_reduce);
        assertEquals("19", players());
    }

    @Test
    public void startWithABuiltInSetOpensTheGameWithCountAndSet() {
        click(menu, R.id.btn_add);
        click(menu, R.id.ll_version02);
        click(menu, R.id.ll_startGame);
        Intent game = nextStarted(menu);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // One add makes three players, and mSelectVersion carries the set number, here 2 for
        // ll_version02.
        assertEquals(3, game.getIntExtra("mPlayerCount", 0));
        assertEquals(2, game.getIntExtra("mSelectVersion", 0));
    }

    @Test
    public void ownSetEntersTheGameOnlyWithAnOwnTruthAndDare() {
        click(menu, R.id.ll_version04);
        click(menu, R.id.ll_startGame);
        Dialog dialog = latestDialog();
        // Only a truth is saved before the first enter, so the dialog must show tip5, start
        // nothing and stay open.
        CustomTruthQuestion truth = new CustomTruthQuestion();
        truth.setContent("最喜欢谁？");
        truth.save();
        click(dialog, R.id.btn_enterGame);
        assertEquals(menu.getString(R.string.tip5), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(menu));
        assertTrue(dialog.isShowing());

        // Once a dare is also saved, the same dialog enters the game and closes.
        CustomDareQuestion dare = new CustomDareQuestion();
        dare.setContent("跳个舞");
        dare.save();
        click(dialog, R.id.btn_enterGame);
        assertFalse(dialog.isShowing());
        Intent game = nextStarted(menu);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(4, game.getIntExtra("mSelectVersion", 0));
    }

    @Test
    public void editQuestionsOpensTheOwnQuestions() {
        click(menu, R.id.ll_version04);
        click(menu, R.id.ll_startGame);
        click(latestDialog(), R.id.btn_enterQuestion);
        assertEquals(QuestionActivity2.class.getName(), nextStarted(menu).getComponent().getClassName());
    }

    @Test
    public void firstBackAsksForASecond() {
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A single back press shows only the prompt toast; the menu keeps running.
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
    }
}
