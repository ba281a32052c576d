// Stand-in for QueryDocumentSnapshot of Cloud Firestore (com.google.firebase:firebase-firestore):
// a document a query found. The FirebaseFirestore stand-in holds none, so this is only the type
// the app names.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Map;

public abstract class QueryDocumentSnapshot {

    @NonNull
    public abstract Map<String, Object> getData();

    @NonNull
    public abstract DocumentReference getReference();
}
