// Stand-in for Firestore's client (not served): one document, mapped onto a class by field name.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class DocumentSnapshot {

    private final JsonObject fields;

    DocumentSnapshot(JsonObject fields) {
        this.fields = fields;
    }

    public <T> T toObject(Class<T> valueType) {
        return new Gson().fromJson(fields, valueType);
    }
}
