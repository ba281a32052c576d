// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore). No database is
// reached: the documents are kept in memory, by collection, for as long as the application runs,
// and start empty. Results come as completed gms Tasks, whose listeners run on the main thread.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseFirestore {
    private static final String AUTO_ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static FirebaseFirestore sInstance;

    private final FirebaseApp mApp;
    /**
     * Documents by collection path, then by document id.
     */
    private final Map<String, Map<String, Map<String, Object>>> mCollections = new HashMap<>();

    private FirebaseFirestore(FirebaseApp app) {
        mApp = app;
    }

    /**
     * The instance of the running application's default FirebaseApp.
     */
    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new FirebaseFirestore(app);
        }
        return sInstance;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /**
     * Stores a new document under a generated id, like Firestore's auto-ids, and returns the id.
     */
    synchronized String addDocument(String collectionPath, Map<String, Object> data) {
        SecureRandom random = new SecureRandom();
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(AUTO_ID_CHARS.charAt(random.nextInt(AUTO_ID_CHARS.length())));
        }
        documents(collectionPath).put(id.toString(), new LinkedHashMap<>(data));
        return id.toString();
    }

    /**
     * Sets the given fields of a stored document, leaving its other fields as they are.
     */
    synchronized void updateDocument(String collectionPath, String documentId, Map<String, Object> fields) {
        documents(collectionPath).get(documentId).putAll(fields);
    }

    /**
     * Copies of the documents of the collection whose fields equal every given value.
     */
    synchronized List<QueryDocumentSnapshot> findDocuments(String collectionPath, Map<String, Object> equalFields) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : documents(collectionPath).entrySet()) {
            boolean matches = true;
            for (Map.Entry<String, Object> field : equalFields.entrySet()) {
                // A document without the field does not match, not even a null value.
                if (!document.getValue().containsKey(field.getKey())
                        || !Objects.equals(document.getValue().get(field.getKey()), field.getValue())) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                result.add(new QueryDocumentSnapshot(
                        new DocumentReference(this, collectionPath, document.getKey()),
                        new HashMap<>(document.getValue())));
            }
        }
        return result;
    }

    private Map<String, Map<String, Object>> documents(String collectionPath) {
        Map<String, Map<String, Object>> documents = mCollections.get(collectionPath);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            mCollections.put(collectionPath, documents);
        }
        return documents;
    }
}
