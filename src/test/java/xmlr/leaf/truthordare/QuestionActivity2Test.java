/*
 * Robolectric tests of the own-questions screen. setUp saves three own truths and one own dare
 * before building the activity, so its list opens on them. The tests switch between the truth and
 * dare tabs, add questions through the add dialogs, swipe rows open to delete them, and tap rows
 * to show them. They check both the visible rows and what Sugar has stored.
 */
package xmlr.leaf.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static xmlr.leaf.truthordare.Screens.click;
import static xmlr.leaf.truthordare.Screens.latestDialog;
import static xmlr.leaf.truthordare.Screens.nextStarted;
import static xmlr.leaf.truthordare.Screens.rows;
import static xmlr.leaf.truthordare.Screens.swipeLeft;
import static xmlr.leaf.truthordare.Screens.tap;
import static xmlr.leaf.truthordare.Screens.text;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import xmlr.leaf.truthordare.activity.QuestionActivity2;
import xmlr.leaf.truthordare.activity.SystemQuestionActivity;
import xmlr.leaf.truthordare.entity.CustomDareQuestion;
import xmlr.leaf.truthordare.entity.CustomTruthQuestion;
import xmlr.leaf.truthordare.entity.Question;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivity2Test {
    private QuestionActivity2 screen;
    /**
     * Its children are the visible rows, in list order.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        // Saved in this order, which the list is expected to keep.
        for (String content : Arrays.asList("初吻在哪里？", "最怕什么？", "存款有多少？")) {
            CustomTruthQuestion truth = new CustomTruthQuestion();
            truth.setType("Truth");
            truth.setContent(content);
            truth.save();
        }
        CustomDareQuestion dare = new CustomDareQuestion();
        dare.setType("Dare");
        dare.setContent("学猫叫三声");
        dare.save();
        screen = Robolectric.buildActivity(QuestionActivity2.class).setup().get();
        list = screen.findViewById(R.id.lrv_question);
    }

    /**
     * Maps questions to their contents in the same order, for comparing with expected lists.
     */
    private static List<String> contents(List<? extends Question> questions) {
        String[] contents = new String[questions.size()];
        for (int i = 0; i < contents.length; i++) {
            contents[i] = questions.get(i).getContent();
        }
        return Arrays.asList(contents);
    }

    @Test
    public void showsOwnTruthsThenOwnDares() {
        assertEquals(Arrays.asList("初吻在哪里？", "最怕什么？", "存款有多少？"), rows(list, R.id.tv_title));
        click(screen, R.id.ll_dare_question);
        assertEquals(Arrays.asList("学猫叫三声"), rows(list, R.id.tv_title));
    }

    @Test
    public void writesOwnTruthsAndDaresAndRefusesEmptyText() {
        click(screen, R.id.ll_addQuestion);
        click(latestDialog(), R.id.btn_setCustomQ);
        Dialog add = latestDialog();
        // Adding with no text shows addTip2, keeps the dialog open and saves nothing, so the count
        // stays at the three from setUp.
        click(add, R.id.btn_addTruth);
        assertEquals(screen.getString(R.string.addTip2), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
        assertEquals(3, CustomTruthQuestion.count(CustomTruthQuestion.class));

        ((EditText) add.findViewById(R.id.et_content)).setText("  你会做饭吗？ ");
        click(add, R.id.btn_addTruth);
        assertFalse(add.isShowing());
        assertEquals(screen.getString(R.string.addTip3), ShadowToast.getTextOfLatestToast());
        // The row must show the text with its outer spaces removed, at index 3, after the three
        // setUp truths.
        assertEquals("你会做饭吗？", rows(list, R.id.tv_title).get(3));

        click(screen, R.id.ll_addQuestion);
        click(latestDialog(), R.id.btn_setCustomQ);
        add = latestDialog();
        ((EditText) add.findViewById(R.id.et_content)).setText("倒立十秒");
        click(add, R.id.btn_addDare);
        // The new dare is stored after the one saved in setUp.
        assertEquals(Arrays.asList("学猫叫三声", "倒立十秒"),
                contents(CustomDareQuestion.listAll(CustomDareQuestion.class)));
    }

    @Test
    public void pickingBuiltInQuestionsOpensTheirScreen() {
        click(screen, R.id.ll_addQuestion);
        click(latestDialog(), R.id.btn_getCustomQ);
        assertEquals(SystemQuestionActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // Opening the built-in questions also finishes this screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void swipedRowsDeleteTheRowThatWasTapped() {
        // Deleting row 0 leaves the second and third truths; row 1 is then the third, so deleting
        // it leaves only the second, in the list and in the table.
        swipeLeft(list.getChildAt(0));
        tap(list.getChildAt(0).findViewById(R.id.btn_Delete));
        assertEquals(Arrays.asList("最怕什么？", "存款有多少？"), rows(list, R.id.tv_title));
        swipeLeft(list.getChildAt(1));
        tap(list.getChildAt(1).findViewById(R.id.btn_Delete));
        assertEquals(Arrays.asList("最怕什么？"), rows(list, R.id.tv_title));
        assertEquals(Arrays.asList("最怕什么？"), contents(CustomTruthQuestion.listAll(CustomTruthQuestion.class)));
    }

    @Test
    public void aRecycledRowComesBackClosed() {
        // After switching to dares and back, the rebound row is expected closed, so tapping where
        // its delete button was deletes nothing and three truths remain.
        swipeLeft(list.getChildAt(0));
        click(screen, R.id.ll_dare_question);
        click(screen, R.id.ll_truth_question);
        tap(list.getChildAt(0).findViewById(R.id.btn_Delete));
        assertEquals(3, CustomTruthQuestion.count(CustomTruthQuestion.class));
    }

    @Test
    public void tappingARowShowsIt() {
        // Row 1 is the second truth; the dialog titles it with its type.
        tap(list.getChildAt(1).findViewById(R.id.ll_swipe_content));
        Dialog shown = latestDialog();
        assertEquals("Truth", text(shown, R.id.tv_show_title));
        assertEquals("最怕什么？", text(shown, R.id.tv_show_content));
        click(shown, R.id.btn_show_cancel);
        assertFalse(shown.isShowing());
    }
}
