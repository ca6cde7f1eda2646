/*
 * Tests the screen where built-in questions are ticked and copied into the user's own truth and
 * dare tables. Each test first starts MenuActivity so the built-in tables are filled, then opens
 * SystemQuestionActivity and drives its list through the taps and clicks in Screens. The helpers
 * read tick state from the rows that are laid out, press the add button and then its dialog's
 * confirm button, and turn saved rows into their contents while checking each row's type. The
 * cases cover copying from both tabs, cancelling, showing a single row and leaving for
 * QuestionActivity2.
 */
package xmlr.leaf.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static xmlr.leaf.truthordare.Screens.click;
import static xmlr.leaf.truthordare.Screens.latestDialog;
import static xmlr.leaf.truthordare.Screens.nextStarted;
import static xmlr.leaf.truthordare.Screens.rows;
import static xmlr.leaf.truthordare.Screens.tap;
import static xmlr.leaf.truthordare.Screens.text;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xmlr.leaf.truthordare.activity.MenuActivity;
import xmlr.leaf.truthordare.activity.QuestionActivity2;
import xmlr.leaf.truthordare.activity.SystemQuestionActivity;
import xmlr.leaf.truthordare.entity.CustomDareQuestion;
import xmlr.leaf.truthordare.entity.CustomTruthQuestion;
import xmlr.leaf.truthordare.entity.Question;

@RunWith(RobolectricTestRunner.class)
public class SystemQuestionActivityTest {
    private SystemQuestionActivity screen;
    /**
     * Rebuilt before each test; this one list view shows whichever tab is picked, so its rows
     * change when the tab does.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        // The menu's first start fills the built-in tables.
        Robolectric.buildActivity(MenuActivity.class).setup();
        screen = Robolectric.buildActivity(SystemQuestionActivity.class).setup().get();
        list = screen.findViewById(R.id.lrv_question_system);
    }

    private void tick(int row) {
        // Taps the checkbox itself rather than calling setChecked, so the row's own handling sees
        // the change; row is a child index and is valid only for rows laid out on screen.
        tap(list.getChildAt(row).findViewById(R.id.cb_system));
    }

    private List<String> ticked() {
        List<String> titles = rows(list, R.id.tv_system_title);
        List<String> ticked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The titles and the children are read in the same order, so index i names the same
            // row in both lists.
            if (((CheckBox) list.getChildAt(i).findViewById(R.id.cb_system)).isChecked()) {
                ticked.add(titles.get(i));
            }
        }
        return ticked;
    }

    private void confirm() {
        click(screen, R.id.ll_addQuestion_system);
        // btn_setCustomQ confirms the copy; btn_getCustomQ, which cancelCopiesNothing presses,
        // closes the dialog without saving.
        click(latestDialog(), R.id.btn_setCustomQ);
    }

    /**
     * Fails at once if any saved row has a different type, so a truth filed as a dare is caught
     * even when its contents match.
     */
    private static List<String> own(List<? extends Question> questions, String type) {
        List<String> contents = new ArrayList<>();
        for (Question question : questions) {
            assertEquals(type, question.getType());
            contents.add(question.getContent());
        }
        return contents;
    }

    @Test
    public void tickedQuestionsOfEitherTabBecomeOwnQuestions() {
        List<String> truths = rows(list, R.id.tv_system_title);
        tick(0);
        tick(2);
        confirm();
        // The expected toast text is read from the app's own string resources, so the check holds
        // in whatever language those resources give.
        assertEquals(screen.getString(R.string.addTip3), ShadowToast.getTextOfLatestToast());
        // Ticking rows 0 and 2 must save exactly those two rows, in that order, and nothing from
        // row 1.
        assertEquals(Arrays.asList(truths.get(0), truths.get(2)),
                own(CustomTruthQuestion.listAll(CustomTruthQuestion.class), "Truth"));
        // After a save the list shows no ticked rows.
        assertTrue(ticked().isEmpty());

        // The dare tab reuses the same list, so its rows and ticks are read again after the
        // switch.
        click(screen, R.id.ll_dare_question_system);
        List<String> dares = rows(list, R.id.tv_system_title);
        tick(1);
        // On the dare tab only row 1 shows as ticked, so nothing was carried over from the truth
        // tab.
        assertEquals(Arrays.asList(dares.get(1)), ticked());
        confirm();
        assertEquals(Arrays.asList(dares.get(1)), own(CustomDareQuestion.listAll(CustomDareQuestion.class), "Dare"));
        assertTrue(ticked().isEmpty());
        // Saving a dare left the two saved truths as they were, with none added and none removed.
        assertEquals(2, CustomTruthQuestion.count(CustomTruthQuestion.class));
    }

    @Test
    public void cancelCopiesNothing() {
        tick(0);
        click(screen, R.id.ll_addQuestion_system);
        Dialog dialog = latestDialog();
        click(dialog, R.id.btn_getCustomQ);
        // The dialog is closed and the truth table stays empty even though row 0 was ticked.
        assertFalse(dialog.isShowing());
        assertEquals(0, CustomTruthQuestion.count(CustomTruthQuestion.class));
    }

    @Test
    public void tappingARowShowsIt() {
        String first = rows(list, R.id.tv_system_title).get(0);
        // The tap goes to the title text rather than the checkbox, and it opens a dialog showing
        // the type as its title and the row's text as its content.
        tap(list.getChildAt(0).findViewById(R.id.tv_system_title));
        Dialog shown = latestDialog();
        assertEquals("Truth", text(shown, R.id.tv_show_title));
        assertEquals(first, text(shown, R.id.tv_show_content));
    }

    @Test
    public void backReturnsToTheOwnQuestions() {
        click(screen, R.id.ll_backHome_system);
        assertEquals(QuestionActivity2.class.getName(), nextStarted(screen).getComponent().getClassName());
        // Going back starts QuestionActivity2 and finishes this screen, so it is not left below in
        // the back stack.
        assertTrue(screen.isFinishing());

        // A second instance checks that the system back key takes the same path as the on-screen
        // back button.
        SystemQuestionActivity other = Robolectric.buildActivity(SystemQuestionActivity.class).setup().get();
        other.onBackPressed();
        assertEquals(QuestionActivity2.class.getName(), nextStarted(other).getComponent().getClassName());
    }
}
