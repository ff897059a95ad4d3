// Stand-in for Cloud Firestore's com.google.firebase.firestore.CollectionReference: add() posts the object (as
// Gson's JSON) to the dating server on a background thread (see FirebaseFirestore for the HTTP contract).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection, null, 0);
    }

    public Task<DocumentReference> add(Object data) {
        TaskCompletionSource<DocumentReference> source = new TaskCompletionSource<>();
        firestore.writer.execute(() -> {
            try {
                source.setResult(new DocumentReference(firestore.post(collection, data).get("id").getAsString()));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
