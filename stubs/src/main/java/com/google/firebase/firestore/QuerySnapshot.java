// Stand-in for QuerySnapshot of Cloud Firestore (com.google.firebase:firebase-firestore): the
// documents a query of the FirebaseFirestore stand-in found, which are none.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Iterator;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    QuerySnapshot() {
    }

    public boolean isEmpty() {
        return true;
    }

    @NonNull
    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return Collections.emptyIterator();
    }
}
