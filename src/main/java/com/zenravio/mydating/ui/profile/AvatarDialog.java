/*
 * A small dialog offering two avatar actions, upload and view. ButterKnife wires its two text
 * views to onUpload and onView. Each handler calls the matching AvatarListener method and then
 * closes the dialog. The listener has to be set through setListener before a tap; with no listener
 * a tap does nothing and the dialog stays open.
 */
package com.zenravio.mydating.ui.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenravio.mydating.R;

public class AvatarDialog extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_avatar, container, false);
        // Binding attaches the click handlers below to the tvUpload and tvView views in the
        // inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar has to be removed here, before the dialog's content is set, because a
        // window feature cannot be requested after its content exists.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public interface AvatarListener {
        void onUploadAvatar();

        void onViewAvatar();
    }

    AvatarListener listener;

    public void setListener(AvatarListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tvUpload)
    public void onUpload() {
        if (listener != null) {
            listener.onUploadAvatar();
            dismiss();
        }
    }

    @OnClick(R.id.tvView)
    public void onView() {
        if (listener != null) {
            listener.onViewAvatar();
            dismiss();
        }
    }
}
