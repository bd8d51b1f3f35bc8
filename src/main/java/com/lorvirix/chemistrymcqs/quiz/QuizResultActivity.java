/*
 * Shows the score of a finished quiz from the Intent extras set by QuizQuestionActivity and offers
 * a button to review the answers. The question list is held only to pass on to
 * CorrectAnswersActivity.
 */
package com.lorvirix.chemistrymcqs.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvirix.chemistrymcqs.R;
import com.lorvirix.chemistrymcqs.model.Question;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class QuizResultActivity extends AppCompatActivity {


    TextView tvChapterName;
    TextView tvSecondsPerQuestion;
    TextView tvTotalQuestions;
    TextView tvCorrect;
    TextView tvWrong;
    TextView tvLeft;
    String chapterName;
    ArrayList<Question> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);

        getSupportActionBar().setTitle("Result");

        tvChapterName = findViewById(R.id.tvChapterName);
        tvSecondsPerQuestion = findViewById(R.id.tvSecondsPerQuestion);
        tvTotalQuestions = findViewById(R.id.tvTotalQuestions);
        tvCorrect = findViewById(R.id.tvCorrect);
        tvWrong = findViewById(R.id.tvWrong);
        tvLeft = findViewById(R.id.tvLeft);

        chapterName = getIntent().getStringExtra("CHAPTER");
        questions = (ArrayList<Question>) getIntent().getSerializableExtra("QUESTIONS");

        tvChapterName.setText(chapterName);
        tvSecondsPerQuestion.setText( getIntent().getIntExtra("SECONDS", 20) + " Seconds Per Question");

        int total = getIntent().getIntExtra("TOTAL", 20);
        int correct = getIntent().getIntExtra("CORRECT", 0);
        int wrong = getIntent().getIntExtra("WRONG", 0);
        // Questions that are neither right nor wrong are the ones that timed out, e.g. a total of
        // 10 with 6 correct and 3 wrong leaves 1.
        int left = (total - (correct + wrong));

        tvTotalQuestions.setText("Total Questions: " + total);
        tvCorrect.setText("Correct: " + correct);
        tvWrong.setText("Wrong: " + wrong);
        tvLeft.setText("Left: " + left);

    }

    /**
     * Public with a single View parameter, which is the signature a layout's android:onClick
     * attribute needs. The review screen is started before the StartApp ad is shown.
     */
    public void btnViewClicked(View view) {
        gotoCorrectAnswersActivity();
        StartAppAd.showAd(this);
    }

    private void gotoCorrectAnswersActivity() {
        Intent intent = new Intent(QuizResultActivity.this, CorrectAnswersActivity.class);
        // The serialized list received from the quiz is forwarded unchanged under the "QUESTIONS"
        // key that CorrectAnswersActivity reads.
        intent.putExtra("QUESTIONS", questions);
        startActivity(intent);
    }
}
