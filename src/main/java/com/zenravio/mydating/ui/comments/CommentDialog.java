/*
 * Shows a full-width dialog with no title bar where the user writes, edits or replies to a
 * comment, with an emoji panel that inserts image tags at the cursor. The arguments pick the mode:
 * a serialized Comment under COMMENT_ITEM means edit, a positive int under COMMENT_ID means reply,
 * and neither means a new comment. On post, the text is checked for length and the user's points,
 * then handed to the PostCommentListner, which does the real work; the dialog itself sends
 * nothing. The emoji panel reports taps back through onEmojiItemClick and is torn down in
 * onDestroyView.
 */
package com.zenravio.mydating.ui.comments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.Comment;
import com.zenravio.mydating.model.Emoji;
import com.zenravio.mydating.ui.customfonts.EditText_Lato_Hairline;
import com.zenravio.mydating.ui.customfonts.emoji.EmojiLayout;
import com.zenravio.mydating.ui.customfonts.emoji.EmojiListener;
import com.zenravio.mydating.utils.UIUtils;

public class CommentDialog extends DialogFragment implements EmojiListener {
    public static final String COMMENT_ITEM = "comments";
    public static final String COMMENT_ID = "commend_id";
    @BindView(R.id.edtContent)
    EditText_Lato_Hairline edtContent;
    @BindView(R.id.llEmoji)
    EmojiLayout llEmoji;
    /**
     * Receives the result of onPost. While it is null, a tap on post that passes the length check
     * does nothing and leaves the dialog open.
     */
    PostCommentListner listner;
    /**
     * Parent comment id for a reply; 0, the default when the argument is absent, means this is not
     * a reply.
     */
    int comment_id;
    /**
     * Set only when editing; its content is rewritten in onViewCreated before it is shown.
     */
    Comment comment;

    public CommentDialog() {
    }

    @Override
    public void onEmojiItemClick(Emoji emoji) {
        String content = "";
        content+= "<br/>";
        content += "<img src='" + emoji.url + "' width='" + "90px' height='90px'/>";
        content += "<br/>";
        // The selection getters return -1 when there is no cursor, so both ends are clamped to 0.
        // min/max then order them because a backwards selection has start after end: for example,
        // start 7 and end 3 replace characters 3 to 7.
        int start = Math.max(edtContent.getSelectionStart(), 0);
        int end = Math.max(edtContent.getSelectionEnd(), 0);
        edtContent.getText().replace(Math.min(start, end), Math.max(start, end), content, 0, content.length());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        // The no-title feature has to be requested before the dialog's content is set, which
        // happens after this method returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the emoji panel release its own views together with the dialog's view.
        llEmoji.destroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final int width = ViewGroup.LayoutParams.MATCH_PARENT;
            final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Done in onStart, once the window exists, so the dialog spans the screen width and
            // only the layout's own drawing shows around it.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    public void setListner(PostCommentListner listner) {
        this.listner = listner;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            comment = (Comment) getArguments().getSerializable(COMMENT_ITEM);
            comment_id = getArguments().getInt(COMMENT_ID, 0);
        }
        // Stored line breaks become newlines for editing; this rewrites the content field of the
        // Comment read from the arguments.
        if (comment != null) {
            comment.content = comment.content.replace("</br>", "\n");
            edtContent.setText(comment.content);
        }

        llEmoji.setListener(this);
    }

    @OnClick(R.id.btnClose)
    public void onClose() {
        dismiss();
    }

    @OnClick(R.id.btnPost)
    public void onPost() {
        // Text shorter than 10 characters after trimming only shows a toast and keeps the dialog
        // open; for example, " hi there " trims to 8 characters.
        if (edtContent.getText().toString().trim().length() < 10) {
            UIUtils.showToast(getActivity(), getString(R.string.tenchar));
        } else if (listner != null) {
            // With no points left, the listener is asked to add points instead of sending, and the
            // dialog still closes.
            if (AppSetting.getInstance().getUserInfo().points < 1) {
                listner.onAddPoint();
            } else {
                // Edit takes precedence over reply, and reply over a new post; reply text is
                // passed without trimming.
                if (comment != null) {
                    listner.onUpdateComment(comment.id, edtContent.getText().toString().trim());
                } else {
                    if (comment_id > 0) {
                        listner.replyComment(comment_id, edtContent.getText().toString());
                    } else {
                        listner.onPostComment(edtContent.getText().toString().trim());
                    }
                }
            }
            dismiss();
        }
    }

    public interface PostCommentListner {
        void onUpdateComment(int comment_id, String content);

        void onPostComment(String content);

        void replyComment(int comment_id, String content);

        void onAddPoint();
    }
}
