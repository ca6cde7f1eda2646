/*
 * Checks, under Robolectric, that setting up MenuActivity fills six question tables from asset
 * text files, with one row per line in file order and the expected type on every row, and that a
 * second setup adds no rows. TABLES pairs each entity class with its asset file and expected type,
 * and lines reads that asset so the rows can be compared with it. Both tests reach the tables
 * through Question's static listAll and count, called with the class taken from TABLES.
 */
package xmlr.leaf.truthordare;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import xmlr.leaf.truthordare.activity.MenuActivity;
import xmlr.leaf.truthordare.entity.AllDareQuestion;
import xmlr.leaf.truthordare.entity.AllTruthQuestion;
import xmlr.leaf.truthordare.entity.BTDareQuestion;
import xmlr.leaf.truthordare.entity.BTTruthQuestion;
import xmlr.leaf.truthordare.entity.QXDareQuestion;
import xmlr.leaf.truthordare.entity.QXTruthQuestion;
import xmlr.leaf.truthordare.entity.Question;

/**
 * The built-in questions: the menu's first start copies each file into its table.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    /**
     * Each row is {entity class, asset file name, expected getType() value}, and the tests cast
     * these by position, so the order inside a row must stay as it is.
     */
    private static final Object[][] TABLES = {
            {AllTruthQuestion.class, "truth.txt", "Truth"}, {AllDareQuestion.class, "dare.txt", "Dare"},
            {QXTruthQuestion.class, "truth01.txt", "Truth"}, {QXDareQuestion.class, "dare01.txt", "Dare"},
            {BTTruthQuestion.class, "truth02.txt", "Truth"}, {BTDareQuestion.class, "dare02.txt", "Dare"}};

    /**
     * Reads an asset as UTF-8 and keeps every line that readLine gives, so a blank line counts as
     * an entry and a final newline adds none; an asset named here that is missing fails the test
     * with an IOException.
     */
    static List<String> lines(String file) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(file), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        }
        return lines;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void firstStartCopiesEachFileIntoItsTable() throws IOException {
        Robolectric.buildActivity(MenuActivity.class).setup();
        for (Object[] table : TABLES) {
            List<String> contents = new ArrayList<>();
            // The whole list is compared with assertEquals, not as a set, so listAll must return
            // the rows in the file's line order.
            for (Question row : Question.listAll((Class<? extends Question>) table[0])) {
                contents.add(row.getContent());
                assertEquals(table[2], row.getType());
            }
            assertEquals(lines((String) table[1]), contents);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLaterStartAddsNothing() throws IOException {
        Robolectric.buildActivity(MenuActivity.class).setup();
        Robolectric.buildActivity(MenuActivity.class).setup();
        for (Object[] table : TABLES) {
            // Both setups share one database within the test, so the count must stay at the number
            // of lines; a ten-line file copied again would give 20.
            assertEquals(lines((String) table[1]).size(), Question.count((Class<? extends Question>) table[0]));
        }
    }
}
