/*
 * Runs one timed quiz over the question list received from QuizHomeActivity, showing one question
 * at a time with four answer buttons and a countdown. A tap ends a question by scoring it, showing
 * a correct or wrong image for 250 ms and then advancing. If the countdown runs out instead, the
 * quiz advances without scoring. questionIndex, the two tallies, strCorrectAnswer and hud are
 * shared by both paths. After the last question, the tallies and the list go to QuizResultActivity
 * and this screen finishes.
 */
package com.lorvirix.chemistrymcqs.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.iwgang.countdownview.CountdownView;

import com.lorvirix.chemistrymcqs.R;
import com.lorvirix.chemistrymcqs.model.Question;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

public class QuizQuestionActivity extends AppCompatActivity implements View.OnClickListener{

    CountdownView countdownView;
    TextView tvTime;
    TextView tvQuestionNum;
    TextView tvQuestion;
    Button btnA;
    Button btnB;
    Button btnC;
    Button btnD;

    ArrayList<Question> questions;
    int totalQuestions;
    int secondsPerQuestion;
    String chapterName;
    String strCorrectAnswer;
    /**
     * Non-null only while the feedback image is on screen, and checkAnswer uses it to reject taps
     * during that time.
     */
    KProgressHUD hud = null;

    int questionIndex = 0;
    int totalCorrect = 0;
    int totalWrong = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_question);

        countdownView = findViewById(R.id.countdownView);
        tvTime = findViewById(R.id.tvTime);
        tvQuestionNum = findViewById(R.id.tvQuestionNumber);
        tvQuestion = findViewById(R.id.tvQuestion);

        btnA = findViewById(R.id.btnA);
        btnB = findViewById(R.id.btnB);
        btnC = findViewById(R.id.btnC);
        btnD = findViewById(R.id.btnD);

        btnA.setOnClickListener(this);
        btnB.setOnClickListener(this);
        btnC.setOnClickListener(this);
        btnD.setOnClickListener(this);

        questions = (ArrayList<Question>) getIntent().getSerializableExtra("QUESTIONS");
        // TOTAL must not exceed the list's size, because questions are fetched by index up to
        // TOTAL minus one.
        totalQuestions = getIntent().getIntExtra("TOTAL", 0);
        secondsPerQuestion = getIntent().getIntExtra("SECONDS", 20);
        chapterName = getIntent().getStringExtra("CHAPTER");

        getSupportActionBar().setTitle(chapterName);

        displayQuestion(questionIndex);

        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {

            @Override
            public void onEnd(CountdownView cv) {
                goToNextQuestion();
            }
        });
    }

    private void displayQuestion (int questionIndex) {

        countdownView.stop();
        // One extra second is added to the configured time, e.g. 20 seconds starts the countdown
        // at 21000 ms. Stopping first resets any countdown still running from the previous
        // question.
        countdownView.start((secondsPerQuestion + 1 ) * 1000);

        Question question = questions.get(questionIndex);

        tvQuestion.setText(question.getQ());
        btnA.setText(question.getA());
        btnB.setText(question.getB());
        btnC.setText(question.getC());
        btnD.setText(question.getD());

        // Kept so checkAnswer can compare the tapped button's text against it by exact text
        // equality.
        strCorrectAnswer = question.getAns();
        tvQuestionNum.setText( (questionIndex + 1) + " of " + totalQuestions);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnA:
                checkAnswer(btnA.getText().toString());
                break;
            case R.id.btnB:
                checkAnswer(btnB.getText().toString());
                break;
            case R.id.btnC:
                checkAnswer(btnC.getText().toString());
                break;
            case R.id.btnD:
                checkAnswer(btnD.getText().toString());
                break;
        }
    }

    private void checkAnswer (String answer) {
        // While the feedback image is up the question is already scored, so further taps are ignored.
        if(hud != null) {
            return;
        }
        // Scoring compares button text, so the answer string must exactly equal one option's text
        // to ever count as correct.
        if(answer.equals(strCorrectAnswer)) {
            totalCorrect++;
            showAnswerHUD(true);
        }else {
            // totalWrong is raised after the HUD is shown but still before the delayed advance
            // runs. That runnable is posted to the looper, so it cannot run during this call.
            showAnswerHUD(false);
            totalWrong++;
        }
    }


    private void showAnswerHUD(boolean correctOrWrong){
        // The answered question's countdown stops, so its end can't advance a second time.
        countdownView.stop();
        ImageView imageView = new ImageView(this);
        if(correctOrWrong) {
            imageView.setBackgroundResource(R.drawable.correct);
        } else {
            imageView.setBackgroundResource(R.drawable.wrong);
        }

        final KProgressHUD hudCorrectWrong = KProgressHUD.create(QuizQuestionActivity.this)
                .setCustomView(imageView)
                .show();
        hud = hudCorrectWrong;

        // After 250 ms the HUD is dismissed, hud is cleared so the next question accepts taps, and
        // the quiz advances.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hudCorrectWrong.dismiss();
                hud = null;
                goToNextQuestion();
            }
        }, 250);
    }

    private void goToNextQuestion () {
        // questionIndex is zero-based, so with TOTAL 10 the last question is index 9. Reaching it
        // ends the quiz instead of advancing.
        if(questionIndex == totalQuestions - 1) {
            if(countdownView.getRemainTime() !=0) {
                countdownView.stop();
            }

            showAd();
        }else {
            questionIndex++;
            displayQuestion(questionIndex);
        }
    }

    private void showAd(){
        goToResultActivity();
    }

    private void goToResultActivity(){
        Intent intent = new Intent(QuizQuestionActivity.this, QuizResultActivity.class);
        intent.putExtra("QUESTIONS", questions);
        intent.putExtra("CHAPTER", chapterName);
        intent.putExtra("SECONDS", secondsPerQuestion);
        intent.putExtra("TOTAL", totalQuestions);
        intent.putExtra("CORRECT", totalCorrect);
        intent.putExtra("WRONG", totalWrong);

        startActivity(intent);
        // Finishing removes the quiz from the back stack, so Back from the result screen does not
        // return to a finished quiz.
        finish();
    }

}
