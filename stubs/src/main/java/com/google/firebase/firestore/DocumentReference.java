// Stand-in for DocumentReference of Cloud Firestore (com.google.firebase:firebase-firestore): one
// document. The FirebaseFirestore stand-in holds none, so this is only the type the app names.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

public abstract class DocumentReference {

    @NonNull
    public abstract Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues);
}
