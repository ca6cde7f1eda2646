/*
 * Robolectric tests that drive the game screen as a player would. Each starts at the menu, picks a
 * question set and a player count, then builds GameActivity from the intent the menu started. They
 * cover the spin and its chooser, the truth and dare question dialogs for a built-in set and for
 * the own set fed by saved own questions, the banner and back button, and the pan's slot colours.
 */
package xmlr.leaf.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xmlr.leaf.truthordare.Screens.click;
import static xmlr.leaf.truthordare.Screens.latestDialog;
import static xmlr.leaf.truthordare.Screens.nextStarted;
import static xmlr.leaf.truthordare.Screens.text;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.time.Duration;

import xmlr.leaf.truthordare.activity.GameActivity;
import xmlr.leaf.truthordare.activity.MenuActivity;
import xmlr.leaf.truthordare.entity.CustomDareQuestion;
import xmlr.leaf.truthordare.entity.CustomTruthQuestion;
import xmlr.leaf.truthordare.widget.MyPanView2;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /** Starts the game as the menu does, with that set and player count. */
    private GameActivity startGame(int set, int players) {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        click(menu, set);
        // The menu opens with two players, so reaching the count takes players - 2 taps of add; 5
        // players takes three taps.
        for (int i = 2; i < players; i++) {
            click(menu, R.id.btn_add);
        }
        click(menu, R.id.ll_startGame);
        // The own set shows a dialog first, and only its enter button starts the game.
        if (set == R.id.ll_version04) {
            click(latestDialog(), R.id.btn_enterGame);
        }
        return Robolectric.buildActivity(GameActivity.class, nextStarted(menu)).setup().get();
    }

    /** Spins the bottle, lets the spin end and gives the chooser that then opens. */
    private Dialog spin(GameActivity game) {
        click(game, R.id.btn_start);
        // Ten seconds of main-looper time are expected to outlast the spin animation, so its end
        // has opened the chooser.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return latestDialog();
    }

    @Test
    public void spinNamesThePlayerTheBottlePointsAtAndTruthAsksFromTheSet() throws IOException {
        GameActivity game = startGame(R.id.ll_version01, 5);
        Dialog chooser = spin(game);
        String title = text(chooser, R.id.tv_tip);
        String tip = game.getString(R.string.questionTip);
        assertTrue(title, title.endsWith(tip));
        // The title is the player number followed by the tip; a title of "3" plus the tip gives
        // player 3, which must lie in 1..5.
        int player = Integer.parseInt(title.substring(0, title.length() - tip.length()));
        assertTrue(title, player >= 1 && player <= 5);

        // The bottle points up at rest and stays turned clockwise onto slot player - 1.
        Animation turn = game.findViewById(R.id.iv_bottle).getAnimation();
        Transformation end = new Transformation();
        // Sampling at start time plus duration gives the animation's final rotation.
        turn.getTransformation(turn.getStartTime() + turn.getDuration(), end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        // In a rotation matrix MSCALE_X is the cosine and MSKEW_Y the sine, so atan2 gives the
        // turned angle in degrees.
        double degrees = Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
        // IEEEremainder strips whole turns: for player 3 of 5 the slot is at 2 * 72 = 144 degrees,
        // so a final angle of 144 or -216 passes within one degree.
        assertEquals(0, Math.IEEEremainder(degrees - (player - 1) * 360 / 5, 360), 1);

        click(chooser, R.id.btn_truth);
        assertFalse(chooser.isShowing());
        Dialog question = latestDialog();
        assertEquals(game.getString(R.string.truth), text(question, R.id.tv_question_title));
        // The question shown must be one of the lines QuestionsTest.lines reads from truth01.txt.
        assertTrue(QuestionsTest.lines("truth01.txt").contains(text(question, R.id.tv_question_content).trim()));
        click(question, R.id.btn_complete);
        assertFalse(question.isShowing());
    }

    @Test
    public void ownSetDaresFromTheOwnDares() {
        // With exactly one own truth and one own dare saved, choosing dare can only show that
        // dare.
        CustomTruthQuestion truth = new CustomTruthQuestion();
        truth.setContent("最怕什么？");
        truth.save();
        CustomDareQuestion dare = new CustomDareQuestion();
        dare.setContent("学猫叫三声");
        dare.save();
        GameActivity game = startGame(R.id.ll_version04, 2);
        click(spin(game), R.id.btn_dare);
        Dialog question = latestDialog();
        assertEquals(game.getString(R.string.dare), text(question, R.id.tv_question_title));
        assertEquals("学猫叫三声", text(question, R.id.tv_question_content).trim());
        click(question, R.id.btn_question_cancel);
        assertFalse(question.isShowing());
    }

    @Test
    public void bannerClosesAndOpensItsLink() {
        GameActivity game = startGame(R.id.ll_version03, 2);
        click(game, R.id.ll_liu);
        Intent link = nextStarted(game);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Only the action and the scheme are checked, not the full address.
        assertEquals("http", link.getData().getScheme());
        click(game, R.id.ll_close);
        assertEquals(View.GONE, game.findViewById(R.id.rl_liu).getVisibility());
        click(game, R.id.btn_back);
        assertTrue(game.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void panColoursNeighbouringSlotsApart() {
        GameActivity game = startGame(R.id.ll_version03, 3);
        MyPanView2 pan = game.findViewById(R.id.panView);
        Bitmap picture = Bitmap.createBitmap(pan.getWidth(), pan.getHeight(), Bitmap.Config.ARGB_8888);
        pan.draw(new Canvas(picture));
        int[] colours = new int[3];
        // The pan's radius is half the smaller side, so a quarter of that side samples each slot
        // half way out.
        float radius = Math.min(pan.getWidth(), pan.getHeight()) / 4f;
        for (int k = 0; k < 3; k++) {
            // Half way out along the middle of slot k, k * 120 degrees clockwise from the top.
            double angle = Math.toRadians(k * 120);
            colours[k] = picture.getPixel((int) (pan.getWidth() / 2 + radius * Math.sin(angle)),
                    (int) (pan.getHeight() / 2 - radius * Math.cos(angle)));
        }
        // With 3 slots, slot 2 touches slot 0, so all three pairs must differ; this holds only if
        // the odd last slot gets the third colour.
        assertNotEquals(colours[0], colours[1]);
        assertNotEquals(colours[1], colours[2]);
        assertNotEquals(colours[2], colours[0]);
    }
}
