/*
 * Feeds QuizResultActivity the intent from QuizQuestionActivityTest.takeQuiz, which holds one
 * right, one wrong and one timed-out answer out of three. It checks the displayed tallies, then
 * taps View and checks that the review screen receives the same questions.
 */
package com.lorvirix.chemistrymcqs.quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorvirix.chemistrymcqs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizResultActivityTest {

    @Test
    public void resultShowsTheTalliesAndOpensTheReview() {
        Intent intent = QuizQuestionActivityTest.takeQuiz();
        QuizResultActivity result = Robolectric.buildActivity(QuizResultActivity.class, intent).setup().get();
        assertEquals("Result", result.getSupportActionBar().getTitle());
        int[] views = {R.id.tvChapterName, R.id.tvSecondsPerQuestion, R.id.tvTotalQuestions, R.id.tvCorrect, R.id.tvWrong, R.id.tvLeft};
        // Left 1 follows from Total 3 minus Correct 1 minus Wrong 1.
        String[] texts = {QuizHomeActivityTest.SAMPLE_CHAPTER, "20 Seconds Per Question", "Total Questions: 3", "Correct: 1", "Wrong: 1", "Left: 1"};
        for (int i = 0; i < views.length; i++) {
            assertEquals(texts[i], ((TextView) result.findViewById(views[i])).getText().toString());
        }

        result.findViewById(R.id.btnView).performClick();
        Intent review = shadowOf(result).getNextStartedActivity();
        assertEquals(CorrectAnswersActivity.class.getName(), review.getComponent().getClassName());
        // The review must get the same QUESTIONS list, compared with the list's equals.
        assertEquals(intent.getSerializableExtra("QUESTIONS"), review.getSerializableExtra("QUESTIONS"));
    }
}
