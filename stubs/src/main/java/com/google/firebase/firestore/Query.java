// Stand-in for com.google.firebase.firestore.Query (Cloud Firestore): equality filters on one
// collection of the in-memory FirebaseFirestore stand-in.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class Query {
    final FirebaseFirestore mFirestore;
    final String mCollectionPath;
    private final Map<String, Object> mEqualFields;

    Query(FirebaseFirestore firestore, String collectionPath, Map<String, Object> equalFields) {
        mFirestore = firestore;
        mCollectionPath = collectionPath;
        mEqualFields = equalFields;
    }

    /**
     * A new query that also requires the field to equal the value.
     */
    @NonNull
    public Query whereEqualTo(@NonNull String field, @Nullable Object value) {
        Map<String, Object> equalFields = new LinkedHashMap<>(mEqualFields);
        equalFields.put(field, value);
        return new Query(mFirestore, mCollectionPath, equalFields);
    }

    /**
     * The matching documents as they are now.
     */
    @NonNull
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(mFirestore.findDocuments(mCollectionPath, mEqualFields)));
    }
}
