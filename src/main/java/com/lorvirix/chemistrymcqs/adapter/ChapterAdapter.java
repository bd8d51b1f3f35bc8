/*
 * Binds a list of Chapter objects into RecyclerView cards, inflating card_chapter for each holder
 * and showing each chapter's name on its card. A tap on a card is passed to the
 * ChapterClickCallback that was set, along with the card's adapter position. The owner then maps
 * that position back to its own list.
 */
package com.lorvirix.chemistrymcqs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvirix.chemistrymcqs.R;
import com.lorvirix.chemistrymcqs.model.Chapter;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {

    public interface ChapterClickCallback {
        void onCardClick(int position);
    }

    private List<Chapter> chapters;
    private Context context;
    /**
     * Set through setChapterClickCallback. Every card tap calls it, so it must be set before the
     * first tap.
     */
    public ChapterClickCallback chapterClickCallback;

    public void setChapterClickCallback(ChapterClickCallback chapterClickCallback){
        this.chapterClickCallback = chapterClickCallback;
    }

    /**
     * Keeps the given list by reference, and getItemCount and onBindViewHolder read it directly.
     * Changes to that list appear only once the adapter is notified of them.
     */
    public ChapterAdapter(List<Chapter> chapters, Context context) {
        this.chapters = chapters;
        this.context = context;
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_chapter, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        Chapter chapter = chapters.get(position);
        holder.tvChapterName.setText(chapter.getChapterName());
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvChapterName;
        TextView tv2;
        View cardView;

        public ChapterViewHolder(View itemView) {
            super(itemView);

            tvChapterName = itemView.findViewById(R.id.tvChapterName);
            tv2 = itemView.findViewById(R.id.tv2);
            cardView = itemView.findViewById(R.id.cardView);
            // Only the cardView child listens for taps, not the whole item view.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the item's current position in the adapter, and that value
            // is what the callback receives.
            ChapterAdapter.this.chapterClickCallback.onCardClick(getAdapterPosition());
        }
    }

}
