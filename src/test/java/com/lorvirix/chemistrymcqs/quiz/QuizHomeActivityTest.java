/*
 * Drives QuizHomeActivity under Robolectric against the Firestore stub, which reads each chapter
 * from a JSON file. tapStart picks a chapter and a question count and taps Start. The Start path
 * shows the progress bar, fetches the chapter when online, and on success starts
 * QuizQuestionActivity with the chosen questions and the TOTAL, SECONDS and CHAPTER extras. The
 * tests cover the chapter list, a normal start, a request larger than the chapter, being offline,
 * and an empty or unparsable chapter. startQuiz and both constants are shared with the other quiz
 * tests.
 */
package com.lorvirix.chemistrymcqs.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvirix.chemistrymcqs.R;
import com.lorvirix.chemistrymcqs.model.Chapter;
import com.lorvirix.chemistrymcqs.model.ChapterStore;
import com.lorvirix.chemistrymcqs.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizHomeActivityTest {

    /**
     * These are the name of spinner position 0 and the number of questions in its sample file,
     * IntroductionToChemistry.json. Both must change if that file changes.
     */
    static final String SAMPLE_CHAPTER = "Introduction To Chemistry";
    static final int SAMPLE_SIZE = 4;

    /** Sets the question slider and taps Start for the chapter at that spinner position. */
    static QuizHomeActivity tapStart(int chapterPosition, int questions) {
        QuizHomeActivity home = Robolectric.buildActivity(QuizHomeActivity.class).setup().get();
        ((Spinner) home.findViewById(R.id.spinnerChapter)).setSelection(chapterPosition);
        ((SeekBar) home.findViewById(R.id.seekBarTotalQuestions)).setProgress(questions);
        home.findViewById(R.id.btnStart).performClick();
        return home;
    }

    /** Taps Start, lets the fetch complete and returns the intent that opens the question screen, if any. */
    static Intent startQuiz(int chapterPosition, int questions) {
        QuizHomeActivity home = tapStart(chapterPosition, questions);
        // Runs the fetch's callbacks queued on the main looper; without this no activity would
        // have been started yet. getNextStartedActivity gives null when none was started, which
        // the offline and empty cases rely on.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeScreenListsTheChaptersByDisplayName() {
        QuizHomeActivity home = Robolectric.buildActivity(QuizHomeActivity.class).setup().get();
        Spinner spinner = home.findViewById(R.id.spinnerChapter);
        List<Chapter> chapters = ChapterStore.getAllChapters();
        // A fixed count: adding or removing a chapter in ChapterStore must update it.
        assertEquals(20, spinner.getCount());
        for (int i = 0; i < chapters.size(); i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            TextView row = (TextView) spinner.getAdapter().getView(i, null, spinner);
            assertEquals(chapters.get(i).getChapterName(), row.getText().toString());
        }
        assertEquals(View.INVISIBLE, home.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void startOpensTheQuizWithTheChosenNumberOfTheChaptersQuestions() throws Exception {
        QuizHomeActivity home = tapStart(0, 3);
        // The bar is still visible here because the fetch result arrives only when the main looper
        // is idled.
        assertEquals(View.VISIBLE, home.findViewById(R.id.progressBar).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.progressBar).getVisibility());

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(QuizQuestionActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<Question> questions = (ArrayList<Question>) intent.getSerializableExtra("QUESTIONS");
        assertEquals(3, questions.size());
        // The path is relative to the project root, the same folder the stub reads by default.
        String chapter = Files.readString(Path.of("stubs/firestore/IntroductionToChemistry.json"));
        List<String> texts = new ArrayList<>();
        for (Question question : questions) {
            // Each question must come from the chapter's file and appear only once. The question
            // text is the failure message.
            assertTrue(question.getQ(), chapter.contains(question.getQ()) && !texts.contains(question.getQ()));
            texts.add(question.getQ());
        }
        assertEquals(3, intent.getIntExtra("TOTAL", 0));
        // Nothing in the test sets 20 seconds per question, so the activity supplies this value
        // itself.
        assertEquals(20, intent.getIntExtra("SECONDS", 0));
        assertEquals(SAMPLE_CHAPTER, intent.getStringExtra("CHAPTER"));
    }

    @Test
    public void askingForMoreThanTheChapterHoldsSendsTheChaptersSize() {
        // 50 is more than the chapter's 4 questions, so both TOTAL and the list are capped at 4.
        Intent intent = startQuiz(0, 50);
        assertEquals(SAMPLE_SIZE, intent.getIntExtra("TOTAL", 0));
        assertEquals(SAMPLE_SIZE, ((List<?>) intent.getSerializableExtra("QUESTIONS")).size());
    }

    @Test
    public void offlineStartOnlyShowsAToast() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, InternetStatus.isOnline returns false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        QuizHomeActivity home = tapStart(0, 3);
        // Offline, the bar is never shown.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.progressBar).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You are offline, please connect and retry", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void emptyOrBrokenChapterShowsAToastAndNoQuiz() throws Exception {
        // Solutions, position 6, has no sample file: an empty collection.
        assertNull(startQuiz(6, 3));
        // The toast is checked at once, before the next start can replace it.
        assertEquals("No questions available now", ShadowToast.getTextOfLatestToast());

        // A temporary folder holding truncated JSON, so the stub's parse fails the task.
        File folder = Files.createTempDirectory("firestore").toFile();
        Files.writeString(new File(folder, "IntroductionToChemistry.json").toPath(), "[{\"Q\": ");
        System.setProperty("firestore.dir", folder.getPath());
        try {
            assertNull(startQuiz(0, 3));
        } finally {
            // Cleared in finally, so later tests read the default folder even if the assertion
            // fails.
            System.clearProperty("firestore.dir");
        }
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
