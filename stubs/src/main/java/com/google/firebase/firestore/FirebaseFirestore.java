// Stand-in for FirebaseFirestore of Cloud Firestore (com.google.firebase:firebase-firestore). No
// database is reached, and nothing in the app writes a document, so every collection is empty:
// a query finds nothing. Results come as completed gms Tasks, whose listeners run on the main
// thread.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public class FirebaseFirestore {

    private static final FirebaseFirestore sInstance = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    @NonNull
    public static FirebaseFirestore getInstance() {
        return sInstance;
    }

    /**
     * The collection, as the query for all of its documents.
     */
    @NonNull
    public Query collection(@NonNull String collectionPath) {
        return new Query();
    }
}
