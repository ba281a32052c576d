// Stand-in for com.google.firebase.firestore.DocumentReference (Cloud Firestore): one document of
// the in-memory FirebaseFirestore stand-in.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore mFirestore;
    private final String mCollectionPath;
    private final String mDocumentId;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String documentId) {
        mFirestore = firestore;
        mCollectionPath = collectionPath;
        mDocumentId = documentId;
    }

    /**
     * Sets the given fields, given as field, value, field, value, ...; other fields stay as
     * they are.
     */
    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        mFirestore.updateDocument(mCollectionPath, mDocumentId, fields);
        return Tasks.forResult(null);
    }
}
