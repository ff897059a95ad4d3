// Stand-in for Cloud Firestore's com.google.firebase.firestore.EventListener: gets a snapshot, or null and the error.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
