// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (Cloud Firestore): the fields
// of one found document as they were when the query ran, and the way back to the document.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Map;

public class QueryDocumentSnapshot {
    private final DocumentReference mReference;
    private final Map<String, Object> mData;

    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        mReference = reference;
        mData = data;
    }

    @NonNull
    public Map<String, Object> getData() {
        return mData;
    }

    @NonNull
    public DocumentReference getReference() {
        return mReference;
    }
}
