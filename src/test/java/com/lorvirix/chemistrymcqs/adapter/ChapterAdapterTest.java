/*
 * Binds the full ChapterStore list into a RecyclerView under Robolectric. It checks that each
 * card's name view shows its chapter's name, and that tapping a card's cardView passes that card's
 * adapter position to the click callback.
 */
package com.lorvirix.chemistrymcqs.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirix.chemistrymcqs.R;
import com.lorvirix.chemistrymcqs.model.Chapter;
import com.lorvirix.chemistrymcqs.model.ChapterStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChapterAdapterTest {

    @Test
    public void cardsShowTheChapterNamesAndReportTheTappedPosition() {
        Context context = RuntimeEnvironment.getApplication();
        List<Chapter> chapters = ChapterStore.getAllChapters();
        ChapterAdapter adapter = new ChapterAdapter(chapters, context);
        // A one-element array, because the lambda may only capture effectively final locals; -1
        // means no tap has reached the callback.
        int[] tapped = {-1};
        adapter.setChapterClickCallback(position -> tapped[0] = position);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // The list is laid out 100000 pixels tall so that every card is bound at once.
        // findViewHolderForAdapterPosition gives null for a row that was never laid out, and the
        // loop would then throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100000);

        for (int i = 0; i < chapters.size(); i++) {
            View card = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(chapters.get(i).getChapterName(), ((TextView) card.findViewById(R.id.tvChapterName)).getText().toString());
        }
        // Position 7 needs at least eight chapters in the store.
        list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.cardView).performClick();
        assertEquals(7, tapped[0]);
    }
}
