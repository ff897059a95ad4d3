// Stand-in for FirebaseUI's com.firebase.ui.firestore.FirestoreRecyclerAdapter: between startListening() and
// stopListening() it shows the query's latest snapshot, mapped to the model class, and calls onDataChanged()
// after each.
package com.firebase.ui.firestore;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.List;

public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirestoreRecyclerOptions<T> options;
    private List<T> items = new ArrayList<>();
    private ListenerRegistration registration;

    public FirestoreRecyclerAdapter(FirestoreRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        if (registration != null)
            return;
        // A failed listen is only logged; the public adapter calls its overridable onError
        // instead, which this stub lacks.
        registration = options.query.addSnapshotListener((snapshot, error) -> {
            if (snapshot == null) {
                Log.w("FirestoreRecyclerAdapter", "listen failed", error);
                return;
            }
            items = snapshot.toObjects(options.modelClass);
            // Redraws the whole list on each snapshot, unlike the public adapter, which notifies
            // item by item.
            notifyDataSetChanged();
            onDataChanged();
        });
    }

    public void stopListening() {
        if (registration != null) {
            registration.remove();
            registration = null;
        }
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void onDataChanged() {
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}
