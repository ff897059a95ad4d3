// Stand-in for Cloud Firestore's com.google.firebase.firestore.DocumentReference: an added document's id.
package com.google.firebase.firestore;

public class DocumentReference {
    private final String id;

    DocumentReference(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
