// Stand-in for Cloud Firestore's com.google.firebase.firestore.FirebaseFirestoreException: the server refused a
// request.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
