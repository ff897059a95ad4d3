// Stand-in for Cloud Firestore's com.google.firebase.firestore.FirebaseFirestore (not served): the documents live
// in the stand-in dating server (stubs/server), so every user of that server sees the same collections.
//
// HTTP contract with the dating server:
//   Base URL: the dating server's address, the Java system property mydating.server (default
//   http://203.0.113.10:8000/), read at each request.
//   GET  {base}firestore/{collection}
//        -> 200, body: a JSON array of all the collection's documents, in the order they were added (an unknown
//           collection is empty: []). Each document is the JSON object that was posted, plus the member "id": a
//           string of decimal digits the server gave it, unique within the collection.
//   POST {base}firestore/{collection}   (Content-Type: application/json; body: one JSON object, the document)
//        -> 200, body: the stored document (the posted object plus its "id"; an "id" in the body is replaced).
//   Collection names are letters, digits and '_' (the app uses messages, messages_loto and messages_xyz).
//   Any other status is an error. The client orders and limits (Query.orderBy, limitToLast) itself; snapshot
//   listeners poll GET every 2 seconds on a background thread and report on the main thread when the result
//   changed (the first result always). Objects are turned to and from JSON with Gson (field names as declared).
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FirebaseFirestore {
    static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    private final OkHttpClient client = new OkHttpClient();
    final ExecutorService writer = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firestore-writer");
        thread.setDaemon(true);
        return thread;
    });
    final ScheduledExecutorService poller = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firestore-poller");
        thread.setDaemon(true);
        return thread;
    });

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    private HttpUrl url(String collection) {
        String base = System.getProperty("mydating.server", "http://203.0.113.10:8000/");
        return HttpUrl.get(base).newBuilder().addPathSegment("firestore").addPathSegment(collection).build();
    }

    JsonArray get(String collection) throws IOException, FirebaseFirestoreException {
        return parse(call(new Request.Builder().url(url(collection)).build()), JsonArray.class);
    }

    JsonObject post(String collection, Object document) throws IOException, FirebaseFirestoreException {
        Request request = new Request.Builder().url(url(collection))
                .post(RequestBody.create(JSON, GSON.toJson(document))).build();
        return parse(call(request), JsonObject.class);
    }

    private static <T> T parse(String body, Class<T> type) throws FirebaseFirestoreException {
        try {
            T value = GSON.fromJson(body, type);
            if (value == null)
                throw new FirebaseFirestoreException("empty answer");
            return value;
        } catch (JsonParseException e) {
            throw new FirebaseFirestoreException("not a JSON " + type.getSimpleName() + ": " + e.getMessage());
        }
    }

    private String call(Request request) throws IOException, FirebaseFirestoreException {
        try (Response response = client.newCall(request).execute()) {
            if (response.code() != 200)
                throw new FirebaseFirestoreException(request.method() + " " + request.url() + ": HTTP " + response.code());
            return response.body().string();
        }
    }
}
