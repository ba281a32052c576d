// Stand-in for com.google.firebase.firestore.CollectionReference (Cloud Firestore): a collection
// of the in-memory FirebaseFirestore stand-in. add is how documents get in (the app only reads
// and updates them; a test adds the ones it needs).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, new LinkedHashMap<>());
    }

    /**
     * Stores a new document with the given fields under a generated id.
     */
    @NonNull
    public Task<DocumentReference> add(@NonNull Map<String, Object> data) {
        String documentId = mFirestore.addDocument(mCollectionPath, data);
        return Tasks.forResult(new DocumentReference(mFirestore, mCollectionPath, documentId));
    }
}
