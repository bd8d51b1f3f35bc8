/*
 * Opens CorrectAnswersActivity with two questions in the QUESTIONS extra and checks each review
 * row: its number counted from 1, the question text, the explanation after "Explanation: ", the
 * four options as "X: text", and the answer option in colorPrimary while the rest are black. The
 * first question's picture is "NA" and must be hidden. The second question points at a local HTTP
 * server that serves a drawable PNG, so the test can count requests and wait for Picasso to load
 * the picture.
 */
package com.lorvirix.chemistrymcqs.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorvirix.chemistrymcqs.R;
import com.lorvirix.chemistrymcqs.model.Question;
import com.lorvirix.chemistrymcqs.quiz.CorrectAnswersActivity;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CorrectAnswerAdapterTest {

    /**
     * Builds the Question through Gson so that the package-private fields are filled by name.
     * Gson's lenient reader accepts the unquoted keys and single quotes. The arguments are pasted
     * in unescaped, so they must contain no single quote. For example, question("first", "b",
     * "NA") gives Exp "why first" and Ans "b".
     */
    private static Question question(String q, String ans, String img) {
        return new Gson().fromJson("{Q: '" + q + "', A: 'a', B: 'b', C: 'c', D: 'd', Ans: '" + ans
                + "', Exp: 'why " + q + "', Img: '" + img + "'}", Question.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void reviewShowsEachQuestionWithItsAnswerAndPicture() throws Exception {
        byte[] png = Files.readAllBytes(Path.of("src/main/res/drawable/correct.png"));
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system choose a free port; a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Counts hits so the test can require exactly one download of the picture.
        server.createContext("/atom.png", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            ArrayList<Question> questions = new ArrayList<>();
            questions.add(question("first", "b", "NA"));
            // The port is read only after create has bound the server, so the URL names the real
            // port.
            questions.add(question("second", "d", "http://127.0.0.1:" + server.getAddress().getPort() + "/atom.png"));
            // Robolectric creates no content provider from the manifest; a device would.
            Robolectric.setupContentProvider(PicassoProvider.class);
            CorrectAnswersActivity activity = Robolectric.buildActivity(CorrectAnswersActivity.class,
                    new Intent().putExtra("QUESTIONS", questions)).setup().get();
            // Runs the work queued on the main thread during setup, so the rows are bound before
            // they are looked up.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            int primary = activity.getResources().getColor(R.color.colorPrimary);
            int[] options = {R.id.tvA, R.id.tvB, R.id.tvC, R.id.tvD};

            for (int i = 0; i < 2; i++) {
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                assertEquals("Question # " + (i + 1), text(row, R.id.tvQuestionNumber));
                assertEquals(questions.get(i).getQ(), text(row, R.id.tvQuestion));
                assertEquals("Explanation: why " + questions.get(i).getQ(), text(row, R.id.tvExplanation));
                for (int o = 0; o < 4; o++) {
                    String letter = "abcd".substring(o, o + 1);
                    TextView option = row.findViewById(options[o]);
                    assertEquals(letter.toUpperCase() + ": " + letter, option.getText().toString());
                    // For example, the first question's Ans is "b", so tvB must be colorPrimary
                    // and tvA, tvC and tvD black.
                    assertEquals(letter.equals(questions.get(i).getAns()) ? primary : Color.BLACK, option.getCurrentTextColor());
                }
            }

            ImageView noPicture = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDetail);
            ImageView picture = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivDetail);
            assertEquals(View.GONE, noPicture.getVisibility());
            assertEquals(View.VISIBLE, picture.getVisibility());
            // Picasso downloads on a background thread and hands the bitmap back through the
            // paused main looper. The loop therefore alternates a real sleep with idling that
            // looper, for at most 100 rounds of about 50 ms of wall time each.
            for (int wait = 0; wait < 100 && picture.getDrawable() == null; wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            // Exactly one request; a repeated fetch of the URL would make this 2.
            assertEquals(1, requests.get());
            assertNotNull(picture.getDrawable());
        } finally {
            // Stops at once, even when an assertion failed, so the server does not outlive the
            // test.
            server.stop(0);
        }
    }
}
