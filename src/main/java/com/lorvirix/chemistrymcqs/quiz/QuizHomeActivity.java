/*
 * Lets the user pick a chapter, a question count and seconds per question, then loads that
 * chapter's questions from Firestore and starts the quiz. A tap on Start checks connectivity,
 * shows a progress bar and reads the whole collection named by the chapter's code. The completion
 * callback hides the bar, converts each document to a Question, shuffles them, keeps at most the
 * requested number and passes them to QuizQuestionActivity through Intent extras. An empty
 * collection or a failed read ends with a Toast and no navigation.
 */
package com.lorvirix.chemistrymcqs.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorvirix.chemistrymcqs.R;
import com.lorvirix.chemistrymcqs.model.Chapter;
import com.lorvirix.chemistrymcqs.model.ChapterStore;
import com.lorvirix.chemistrymcqs.model.Question;
import com.lorvirix.chemistrymcqs.utility.InternetStatus;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuizHomeActivity extends AppCompatActivity {

    FirebaseFirestore db;
    Spinner spinnerChapter;
    ArrayList<Chapter> chapters;
    ArrayAdapter<Chapter> chapterAdapter;
    IndicatorSeekBar seekBarTotalQuestions;
    IndicatorSeekBar seekBarSecondsPerQuestion;
    Button btnStart;
    List<Question> finalQuestions;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_home);

        db = FirebaseFirestore.getInstance();
        spinnerChapter = findViewById(R.id.spinnerChapter);
        // The spinner shows each Chapter through its toString, which is the chapter name, in
        // ChapterStore order.
        chapters = ChapterStore.getAllChapters();
        chapterAdapter = new ArrayAdapter<Chapter>(this, android.R.layout.simple_list_item_1, chapters);
        spinnerChapter.setAdapter(chapterAdapter);

        seekBarTotalQuestions = findViewById(R.id.seekBarTotalQuestions);
        seekBarSecondsPerQuestion = findViewById(R.id.seekBarSecondsPerQuestion);
        progressBar = findViewById(R.id.progressBar);
        btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These values are read at tap time and declared final, so the anonymous
                // completion listener can use them after the asynchronous read returns.
                final Chapter chapter = (Chapter)spinnerChapter.getSelectedItem();
                final int totalQuestions = seekBarTotalQuestions.getProgress();
                final int secondsPerQuestion = seekBarSecondsPerQuestion.getProgress();

                // An offline tap stops here, before the progress bar is shown, so no spinner is
                // left running.
                if(!InternetStatus.getInstance(QuizHomeActivity.this).isOnline()) {
                    Toast.makeText(QuizHomeActivity.this, "You are offline, please connect and retry", Toast.LENGTH_SHORT).show();
                    return;
                }

                progressBar.setVisibility(View.VISIBLE);
                // The read is asynchronous and onComplete runs later. Task listeners added without
                // an executor run on the main thread, so the callback can touch views directly.
                db.collection(chapter.getChapterCode()).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // The bar is hidden first, so every outcome below, whether success, empty
                        // result or failure, leaves it hidden.
                        progressBar.setVisibility(View.INVISIBLE);
                        if(task.isSuccessful()){
                            ArrayList<Question> chapterQuestions = new ArrayList<>();
                            for(DocumentSnapshot snap : task.getResult()) {
                                chapterQuestions.add(snap.toObject(Question.class));
                            }

                            if(chapterQuestions.size() > 0) {
                                // Shuffling before taking the first questionCount items gives a
                                // random subset, in random order, on each start.
                                Collections.shuffle(chapterQuestions);
                                finalQuestions = new ArrayList<Question>();

                                // The chapter may hold fewer questions than requested
                                int questionCount = Math.min(totalQuestions, chapterQuestions.size());
                                // For example, a request for 20 from a chapter holding 12 gives
                                // questionCount 12 and copies indexes 0 to 11.
                                for(int i = 0; i < questionCount; i++) {
                                    finalQuestions.add(chapterQuestions.get(i));
                                }

                                Intent intent = new Intent(QuizHomeActivity.this, QuizQuestionActivity.class);
                                // The cast holds because finalQuestions is built as an ArrayList,
                                // which implements Serializable.
                                intent.putExtra("QUESTIONS", (Serializable) finalQuestions);
                                intent.putExtra("SECONDS", secondsPerQuestion);
                                // TOTAL is the actual count, not the slider value, so the question
                                // screen's "x of y" and its last-question check match the list's
                                // size.
                                intent.putExtra("TOTAL", questionCount);
                                intent.putExtra("CHAPTER", chapter.getChapterName());
                                startActivity(intent);

                            } else{
                                Toast.makeText(QuizHomeActivity.this, "No questions available now" , Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(QuizHomeActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
