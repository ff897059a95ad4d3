/*
 * Bottom-anchored dialog that shows a title, a vertical list of strings with one row highlighted,
 * and a cancel button. Row taps from ListItemsDialogAdapter come back through onDateSelected,
 * which passes the position on to the caller's delegate and then closes the dialog; the cancel
 * button only closes it.
 */
package com.zenravio.mydating.sodo.ui.winset.listdialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;

import java.util.List;

public class ListItemsDialog extends DialogFragment implements View.OnClickListener, ListItemsDialogAdapter.DateItemSelected {

    private String title;
    private List<String> contents;
    private ListItemsDialogAdapter.DateItemSelected delegate;
    private int indexSelected;

    public ListItemsDialog(String title, List<String> contents, ListItemsDialogAdapter.DateItemSelected delegate, int indexSelected) {
        this.title = title;
        this.contents = contents;
        this.delegate = delegate;
        this.indexSelected = indexSelected;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = STYLE_NO_FRAME;
        int theme = R.style.Theme_AppCompat_Light_Dialog;
        // A frameless light AppCompat dialog theme, set in onCreate before the dialog is built.
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here, since the DialogFragment puts the returned view in its dialog.
        View view = inflater.inflate(R.layout.date_list_fragement_selected, container, false);
        bindData(view);
        return view;
    }


    private void bindData(View view) {
        TextView txt_title = view.findViewById(R.id.chronometer);
        txt_title.setText(title);

        RecyclerView recyclerView = view.findViewById(R.id.clip_horizontal);
        View btnCancel = view.findViewById(R.id.btnPost);
        btnCancel.setOnClickListener(this);

        // The dialog, not the caller, is the adapter's listener, so every tap also dismisses it.
        ListItemsDialogAdapter itemsDialogAdapter = new ListItemsDialogAdapter(getContext(), contents, this, indexSelected);
        recyclerView.setAdapter(itemsDialogAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onResume() {
        try {
            // Done in onResume because the dialog window exists by then; gravity BOTTOM pins it to
            // the screen's lower edge.
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        } finally {
            // In finally so the superclass call still happens if the window lookup throws.
            super.onResume();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        // Clicks from views other than the cancel button are ignored.
        if (view.getId() == R.id.btnPost) {
            dismiss();
        }
    }

    @Override
    public void onDateSelected(int datePosition) {
        // The delegate hears the position before the dismiss, while the dialog is still showing.
        notifyDelegateDateSelected(datePosition);
        dismiss();
    }

    public void notifyDelegateDateSelected(int datePosition) {
        delegate.onDateSelected(datePosition);
    }
}
