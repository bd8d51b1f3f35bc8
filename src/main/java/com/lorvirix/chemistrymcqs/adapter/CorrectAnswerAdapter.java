/*
 * Renders the review list of quiz questions. Each row shows a 1-based number, the question text,
 * four labelled options, an explanation and an optional image. The option whose text equals the
 * stored answer is coloured with colorPrimary and the others black, so the correct choice stands
 * out. Each visual property in onBindViewHolder is set on both branches, because recycled rows
 * carry over the state of earlier questions.
 */
package com.lorvirix.chemistrymcqs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvirix.chemistrymcqs.R;
import com.lorvirix.chemistrymcqs.model.Question;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CorrectAnswerAdapter extends RecyclerView.Adapter<CorrectAnswerAdapter.CorrectAnswerVH> {

    ArrayList<Question> questions;
    Context context;


    public CorrectAnswerAdapter(ArrayList<Question> list, Context context){
        this.questions =list;
        this.context = context;
    }

    @Override
    public CorrectAnswerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_correct, parent, false);
        return new CorrectAnswerVH(view);
    }

    @Override
    public void onBindViewHolder(CorrectAnswerVH holder, int position) {
       Question question = questions.get(position);

       // position is zero-based, so the first row reads "Question # 1".
       holder.tvQuestionNum.setText("Question # " + (position + 1) );
       holder.tvQuestion.setText(question.getQ());
       holder.tvA.setText("A: " + question.getA());
       holder.tvB.setText("B: " + question.getB());
       holder.tvC.setText("C: " + question.getC());
       holder.tvD.setText("D: " + question.getD());
       holder.tvExp.setText("Explanation: " + question.getExp());

        // The string "na", in any letter case, marks a question without an image, and the view is
        // then hidden so no empty space is left. The other branch makes it visible again, because
        // a recycled row may have been hidden.
        if(question.getImg().equalsIgnoreCase("na")) {
            holder.ivDetails.setVisibility(View.GONE);
        } else {
            holder.ivDetails.setVisibility(View.VISIBLE);
            Picasso.get().load(question.getImg()).into(holder.ivDetails);
        }


       // Answers are matched by exact, case-sensitive text, not by letter. If two options hold the
       // same text as the answer, both are coloured.
       if(question.getAns().equals(question.getA())) {
           holder.tvA.setTextColor(context.getResources().getColor(R.color.colorPrimary));
       } else {
           holder.tvA.setTextColor(Color.BLACK);
       }

       if(question.getAns().equals(question.getB())) {
           holder.tvB.setTextColor(context.getResources().getColor(R.color.colorPrimary));
       }else {
           holder.tvB.setTextColor(Color.BLACK);
       }

       if(question.getAns().equals(question.getC())) {
           holder.tvC.setTextColor(context.getResources().getColor(R.color.colorPrimary));
       }else {
           holder.tvC.setTextColor(Color.BLACK);
       }

        if(question.getAns().equals(question.getD())) {
            holder.tvD.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else {
            holder.tvD.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding doesn't search for them again.
     */
    class CorrectAnswerVH extends RecyclerView.ViewHolder{

        TextView tvQuestionNum;
        TextView tvQuestion;
        TextView tvA;
        TextView tvB;
        TextView tvC;
        TextView tvD;
        TextView tvExp;
        ImageView ivDetails;

        public CorrectAnswerVH(View itemView) {
            super(itemView);

            tvQuestionNum = itemView.findViewById(R.id.tvQuestionNumber);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            tvA = itemView.findViewById(R.id.tvA);
            tvB = itemView.findViewById(R.id.tvB);
            tvC = itemView.findViewById(R.id.tvC);
            tvD = itemView.findViewById(R.id.tvD);
            tvExp = itemView.findViewById(R.id.tvExplanation);
            ivDetails = itemView.findViewById(R.id.ivDetail);
        }
    }
}
