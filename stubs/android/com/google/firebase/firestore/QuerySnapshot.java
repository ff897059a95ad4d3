// Stand-in for Cloud Firestore's com.google.firebase.firestore.QuerySnapshot: a query's documents at one time;
// toObjects maps them with Gson.
package com.google.firebase.firestore;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class QuerySnapshot {
    private final List<JsonElement> documents;

    QuerySnapshot(List<JsonElement> documents) {
        this.documents = documents;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    public <T> List<T> toObjects(Class<T> clazz) {
        List<T> objects = new ArrayList<>();
        for (JsonElement document : documents)
            objects.add(FirebaseFirestore.GSON.fromJson(document, clazz));
        return objects;
    }
}
