/*
 * Runs QuizQuestionActivity on the intent from QuizHomeActivityTest.startQuiz and checks how each
 * question is judged. A tap shows a dialog with the correct or wrong picture, and the next
 * question appears only after it closes. A question left alone moves on when its countdown ends.
 * After the last question the activity finishes and starts QuizResultActivity with the tallies.
 * takeQuiz is shared with QuizResultActivityTest, which relies on its outcome: one right, one
 * wrong and one timed out.
 */
package com.lorvirix.chemistrymcqs.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorvirix.chemistrymcqs.R;
import com.lorvirix.chemistrymcqs.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizQuestionActivityTest {

    /**
     * The same order as options A to D, so index b pairs each button with its option.
     */
    private static final int[] BUTTONS = {R.id.btnA, R.id.btnB, R.id.btnC, R.id.btnD};

    /**
     * Takes a quiz of three questions from the home screen: the first answered right, the second
     * wrong, the third left to time out. Returns the intent that opens the result screen.
     */
    static Intent takeQuiz() {
        Intent start = QuizHomeActivityTest.startQuiz(0, 3);
        List<Question> questions = (List<Question>) start.getSerializableExtra("QUESTIONS");
        QuizQuestionActivity quiz = Robolectric.buildActivity(QuizQuestionActivity.class, start).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        assertEquals(QuizHomeActivityTest.SAMPLE_CHAPTER, quiz.getSupportActionBar().getTitle());

        for (int i = 0; i < 3; i++) {
            Question question = questions.get(i);
            assertEquals((i + 1) + " of 3", ((TextView) quiz.findViewById(R.id.tvQuestionNumber)).getText().toString());
            assertEquals(question.getQ(), ((TextView) quiz.findViewById(R.id.tvQuestion)).getText().toString());
            String[] options = {question.getA(), question.getB(), question.getC(), question.getD()};
            for (int b = 0; b < 4; b++) {
                Button button = quiz.findViewById(BUTTONS[b]);
                assertEquals(options[b], button.getText().toString());
                // For i == 0 this taps the option equal to Ans, a right answer. For i == 1 it taps
                // the first option that differs from Ans, a wrong answer. For i == 2 nothing is
                // tapped, so the question times out.
                if (i < 2 && options[b].equals(question.getAns()) == (i == 0)) {
                    button.performClick();
                    Dialog hud = ShadowDialog.getLatestDialog();
                    // The dialog's custom view is the first child of its content frame, and its
                    // background resource tells which picture is shown.
                    View picture = ((ViewGroup) hud.findViewById(android.R.id.content)).getChildAt(0);
                    assertEquals(i == 0 ? R.drawable.correct : R.drawable.wrong, shadowOf(picture.getBackground()).getCreatedFromResId());
                    // At 200 ms the dialog is still up and the number unchanged, and by 250 ms it
                    // has closed. The advance therefore lands between those two times.
                    looper.idleFor(Duration.ofMillis(200));
                    assertTrue(hud.isShowing());
                    assertEquals((i + 1) + " of 3", ((TextView) quiz.findViewById(R.id.tvQuestionNumber)).getText().toString());
                    looper.idleFor(Duration.ofMillis(50));
                    assertFalse(hud.isShowing());
                    break;
                }
            }
        }
        // The countdown runs SECONDS + 1 seconds.
        looper.idleFor(Duration.ofMillis(20500));
        assertNull(shadowOf(quiz).getNextStartedActivity());
        // These further 500 ms pass the end of the countdown.
        looper.idleFor(Duration.ofMillis(500));
        assertTrue(quiz.isFinishing());
        return shadowOf(quiz).getNextStartedActivity();
    }

    @Test
    public void quizJudgesAnswersAndTimeOutsThenOpensTheResult() {
        Intent result = takeQuiz();
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("CORRECT", -1));
        assertEquals(1, result.getIntExtra("WRONG", -1));
        assertEquals(3, result.getIntExtra("TOTAL", -1));
        assertEquals(20, result.getIntExtra("SECONDS", -1));
        assertEquals(QuizHomeActivityTest.SAMPLE_CHAPTER, result.getStringExtra("CHAPTER"));
        assertEquals(3, ((List<?>) result.getSerializableExtra("QUESTIONS")).size());
    }

    @Test
    public void eachQuestionAdvancesOnceWhenTappedTwiceOrAnsweredAsTheCountdownEnds() {
        // Checks that a question moves on only once, both when a second tap comes before the
        // advance and when a tap's advance and the countdown's end fall together.
        QuizQuestionActivity quiz = Robolectric.buildActivity(QuizQuestionActivity.class, QuizHomeActivityTest.startQuiz(0, 3)).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        TextView number = quiz.findViewById(R.id.tvQuestionNumber);
        quiz.findViewById(R.id.btnA).performClick();
        // The second tap comes before the first tap's delayed advance, so only one advance may
        // follow.
        quiz.findViewById(R.id.btnB).performClick();
        looper.idleFor(Duration.ofMillis(250));
        assertEquals("2 of 3", number.getText().toString());
        // Answered in the last quarter second of the 21 s countdown.
        looper.idleFor(Duration.ofMillis(20850));
        // This tap's delayed advance and the end of question two's countdown both happen within
        // the next 250 ms. They must together move on just one question.
        quiz.findViewById(R.id.btnA).performClick();
        looper.idleFor(Duration.ofMillis(250));
        assertEquals("3 of 3", number.getText().toString());
        assertFalse(quiz.isFinishing());
        looper.idleFor(Duration.ofMillis(21000));
        Intent result = shadowOf(quiz).getNextStartedActivity();
        // Questions one and two are each counted once and question three is left, so 2. Counting
        // any of them twice would give more.
        assertEquals(2, result.getIntExtra("CORRECT", -1) + result.getIntExtra("WRONG", -1));
        // A second null shows that only one result screen was started.
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }
}
