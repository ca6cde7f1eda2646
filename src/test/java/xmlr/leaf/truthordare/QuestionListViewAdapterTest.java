/*
 * Robolectric test of QuestionListViewAdapter alone. It builds a row with getView for the first of
 * two unsaved questions and swipes it open by hand. It then recycles that row for position 1 and
 * checks that the reused row is closed, shows the second question, and reports position 1 and that
 * question through OnReduceClickClass when its delete panel is clicked.
 */
package xmlr.leaf.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import xmlr.leaf.truthordare.adapter.QuestionListViewAdapter;
import xmlr.leaf.truthordare.entity.CustomTruthQuestion;
import xmlr.leaf.truthordare.entity.Question;

@RunWith(RobolectricTestRunner.class)
public class QuestionListViewAdapterTest {

    @Test
    public void rowsShowTheQuestionsAndDeleteReportsItsRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Question> questions = new ArrayList<>();
        for (String content : new String[]{"最怕什么？", "存款有多少？"}) {
            Question question = new CustomTruthQuestion();
            question.setContent(content);
            questions.add(question);
        }
        // Slot 0 gets the position and slot 1 the question; an array lets the anonymous callback
        // write them.
        final Object[] reported = new Object[2];
        QuestionListViewAdapter adapter = new QuestionListViewAdapter(activity, questions,
                new QuestionListViewAdapter.OnReduceClickClass() {
                    @Override
                    public void onClick(View v, View itemView, int position, Question question) {
                        reported[0] = position;
                        reported[1] = question;
                    }
                });
        FrameLayout parent = new FrameLayout(activity);
        View first = adapter.getView(0, null, parent);
        // The first row is swiped open to show its delete panel.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // No list lays this row out, so it is measured at screen width and laid out by hand before
        // it is scrolled.
        first.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        first.layout(0, 0, width, first.getMeasuredHeight());
        // Scrolling sideways stands in for a swipe; the test needs only some open offset above
        // zero.
        first.scrollTo(width, 0);
        assertTrue(first.getScrollX() > 0);
        // A recycled row comes back closed, shows and reports its new question.
        View second = adapter.getView(1, first, parent);
        assertEquals(0, second.getScrollX());
        assertEquals("存款有多少？", ((TextView) second.findViewById(R.id.tv_content_questionList)).getText().toString());
        second.findViewById(R.id.ll_del_quetionList).performClick();
        assertEquals(1, reported[0]);
        // assertSame requires the very object from the list, not an equal one.
        assertSame(questions.get(1), reported[1]);
    }
}
