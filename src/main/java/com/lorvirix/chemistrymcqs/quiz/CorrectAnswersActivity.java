/*
 * Shows the questions of a finished quiz in a vertical list, with each row rendered by
 * CorrectAnswerAdapter and its correct option highlighted.
 */
package com.lorvirix.chemistrymcqs.quiz;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirix.chemistrymcqs.R;
import com.lorvirix.chemistrymcqs.adapter.CorrectAnswerAdapter;
import com.lorvirix.chemistrymcqs.model.Question;

import java.util.ArrayList;

public class CorrectAnswersActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    CorrectAnswerAdapter correctAnswerAdapter;
    ArrayList<Question> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_answers);

        recyclerView = findViewById(R.id.recycler_view);
        // The list arrives under the "QUESTIONS" key from QuizResultActivity. It is read back as a
        // Serializable, so the cast does not check its element type.
        questions = (ArrayList<Question>)getIntent().getSerializableExtra("QUESTIONS");
        correctAnswerAdapter = new CorrectAnswerAdapter(questions, this);
        recyclerView.setAdapter(correctAnswerAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CorrectAnswersActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Without a layout manager the RecyclerView lays out no rows.
        recyclerView.setLayoutManager(linearLayoutManager);
    }

}
