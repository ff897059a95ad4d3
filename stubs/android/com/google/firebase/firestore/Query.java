// Stand-in for Cloud Firestore's com.google.firebase.firestore.Query: a collection's documents ordered (ascending)
// by one field, which leaves out those without it, and cut to the last n. A snapshot listener polls the dating
// server every 2 seconds (see FirebaseFirestore) and reports on the main thread the first result and each change.
package com.google.firebase.firestore;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import standin.StandIn;

public class Query {
    private static final long POLL_SECONDS = 2;

    final FirebaseFirestore firestore;
    final String collection;
    private final String orderField;
    private final long limitToLast;

    Query(FirebaseFirestore firestore, String collection, String orderField, long limitToLast) {
        this.firestore = firestore;
        this.collection = collection;
        this.orderField = orderField;
        this.limitToLast = limitToLast;
    }

    public Query orderBy(String field) {
        return new Query(firestore, collection, field, limitToLast);
    }

    public Query limitToLast(long limit) {
        return new Query(firestore, collection, orderField, limit);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Listening listening = new Listening(listener);
        listening.polling = firestore.poller.scheduleWithFixedDelay(listening, 0, POLL_SECONDS, TimeUnit.SECONDS);
        return listening;
    }

    private class Listening implements Runnable, ListenerRegistration {
        private final EventListener<QuerySnapshot> listener;
        private volatile boolean removed;
        private volatile ScheduledFuture<?> polling;
        private String last;

        Listening(EventListener<QuerySnapshot> listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (removed)
                return;
            try {
                List<JsonElement> documents = select(firestore.get(collection));
                String json = documents.toString();
                if (json.equals(last))
                    return;
                last = json;
                StandIn.post(() -> {
                    if (!removed)
                        listener.onEvent(new QuerySnapshot(documents), null);
                });
            } catch (IOException e) {
                // Like Firestore offline, the listener waits for the server to be reachable again.
                Log.w("Firestore", "poll " + collection + ": " + e);
            } catch (FirebaseFirestoreException e) {
                // An error ends the listener, as in Firestore.
                removed = true;
                StandIn.post(() -> listener.onEvent(null, e));
            }
        }

        @Override
        public void remove() {
            removed = true;
            if (polling != null)
                polling.cancel(false);
        }
    }

    private List<JsonElement> select(JsonArray all) {
        List<JsonElement> documents = new ArrayList<>();
        for (JsonElement document : all) {
            if (orderField == null || document.getAsJsonObject().has(orderField))
                documents.add(document);
        }
        if (orderField != null)
            Collections.sort(documents, (a, b) -> compare(a.getAsJsonObject().get(orderField), b.getAsJsonObject().get(orderField)));
        if (limitToLast > 0 && documents.size() > limitToLast)
            documents = new ArrayList<>(documents.subList((int) (documents.size() - limitToLast), documents.size()));
        return documents;
    }

    // Numbers before strings, each in their natural order; other values keep their places.
    private static int compare(JsonElement a, JsonElement b) {
        boolean aNumber = a.isJsonPrimitive() && ((JsonPrimitive) a).isNumber();
        boolean bNumber = b.isJsonPrimitive() && ((JsonPrimitive) b).isNumber();
        if (aNumber && bNumber)
            return a.getAsBigDecimal().compareTo(b.getAsBigDecimal());
        if (aNumber || bNumber)
            return aNumber ? -1 : 1;
        if (a.isJsonPrimitive() && b.isJsonPrimitive())
            return a.getAsString().compareTo(b.getAsString());
        return 0;
    }
}
