/*
 * Previews one emoji image in a dialog. newInstance stores the image URL in the arguments,
 * onCreateView loads that URL into the image view with Picasso, and the send button passes the
 * same URL to the listener before closing. The listener lives only in a field, so a recreated
 * dialog has none until setListener is called again; without one, send just closes.
 */
package com.zenravio.mydating.ui.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.zenravio.mydating.R;

/**
 * Shows the chosen emoji large, to send it or close.
 */
public class EmojiDialog extends DialogFragment {
    private static final String URL_KEY = "url";

    @BindView(R.id.ivEmoji)
    ImageView ivEmoji;
    EmojiDialogListener listener;
    private Unbinder unbinder;
    /**
     * Read from the arguments each time the view is created; onSend passes this value on.
     */
    private String url;

    public static EmojiDialog newInstance(String url) {
        EmojiDialog dialog = new EmojiDialog();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The empty constructor lets the dialog be recreated; pass data through newInstance, not
     * through constructor arguments.
     */
    public EmojiDialog() {
    }

    public void setListener(EmojiDialogListener listener) {
        this.listener = listener;
    }

    public interface EmojiDialogListener {
        void onEmojiDialogClick(String path);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_emoji, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Arguments are required: a dialog made without newInstance has none, and this line then
        // throws.
        url = getArguments().getString(URL_KEY);
        // The image is scaled to fit within 300 by 300 pixels, keeping its aspect ratio.
        Picasso.with(getContext())
                .load(url)
                .resize(300, 300)
                .centerInside()
                .into(ivEmoji);
        return view;
    }

    @OnClick(R.id.btnSend)
    public void onSend() {
        if (listener != null) {
            listener.onEmojiDialogClick(url);
        }
        // The dialog closes whether or not a listener was set.
        dismiss();
    }

    @OnClick(R.id.btnClose)
    public void onClose() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view bindings once the view is gone. Each bind allows exactly one unbind.
        unbinder.unbind();
    }
}
