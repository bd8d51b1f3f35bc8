// Stand-in for Firestore's client (not served): a collection backed by one JSON file.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CollectionReference {

    private final File file;

    CollectionReference(File file) {
        this.file = file;
    }

    /**
     * Reads every document. A collection with no file is empty, as in Firestore; a file that can't
     * be read or parsed fails the task.
     */
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                for (JsonElement document : JsonParser.parseReader(reader).getAsJsonArray()) {
                    documents.add(new DocumentSnapshot(document.getAsJsonObject()));
                }
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
