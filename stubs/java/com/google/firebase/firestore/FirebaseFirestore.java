// Stand-in for Firestore's client (not served): each collection is read from <collection>.json,
// an array of documents, in the folder named by the system property firestore.dir
// (default stubs/firestore).
package com.google.firebase.firestore;

import java.io.File;

public class FirebaseFirestore {

    public static FirebaseFirestore getInstance() {
        return new FirebaseFirestore();
    }

    /** Collection names are exact and case-sensitive, as in Firestore. */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(new File(System.getProperty("firestore.dir", "stubs/firestore"), collectionPath + ".json"));
    }
}
