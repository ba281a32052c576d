// Stand-in for Query of Cloud Firestore (com.google.firebase:firebase-firestore): a query on one
// collection of the FirebaseFirestore stand-in, whose collections are empty, so a filter leaves
// nothing to drop.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Query {

    Query() {
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, @Nullable Object value) {
        return this;
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot());
    }
}
