/*
 * Shows comments as a flat RecyclerView list in which each top comment is followed by its replies.
 * setComments builds that order, bind draws each row, and a row's reply, edit and delete taps
 * reach the CommentListener. A row counts as a reply when its comment_parent is greater than 0,
 * and bind indents it. The listener is read when a holder is created, so setListener must come
 * before the rows are first created; holders made earlier keep the listener they were given.
 */
package com.zenravio.mydating.ui.comments;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.Comment;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;
import com.zenravio.mydating.utils.DateUtils;
import com.zenravio.mydating.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One page of comments: each top comment followed by its replies, which are indented.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {
    /**
     * Group 1 captures the src of an <img> tag whose src is in single quotes; a tag that uses
     * double quotes does not match.
     */
    private static final Pattern IMG = Pattern.compile("<img[^>]*src='([^']*)'[^>]*>");

    /**
     * Rows in display order, replaced by setComments; it starts empty, so getItemCount is 0 before
     * the first call.
     */
    List<Comment> commentList = new ArrayList<>();
    CommentListener listener;

    public interface CommentListener {
        void onReply(Comment comment);

        void onEdit(Comment comment);

        void onDelete(Comment comment);
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * parents are the page's top comments and comments their replies; a top comment found only
     * in comments still leads its own group.
     */
    public void setComments(List<Comment> comments, List<Comment> parents) {
        // Example: parents [A(id 1)] and comments [B(id 2, parent 0), C(parent 1), D(parent 2),
        // E(parent 9)] give tops [A, B], replies [C, D, E], and rows A, C, B, D, E.
        List<Comment> tops = new ArrayList<>();
        List<Comment> replies = new ArrayList<>();
        if (parents != null) {
            tops.addAll(parents);
        }
        if (comments != null) {
            for (Comment c : comments) {
                // Any positive comment_parent makes a reply, including a reply to a reply; it sits
                // under a top only when its parent id is a top's id.
                if (c.comment_parent > 0) {
                    replies.add(c);
                } else if (!contains(tops, c.id)) {
                    tops.add(c);
                }
            }
        }
        commentList = new ArrayList<>();
        for (Comment top : tops) {
            commentList.add(top);
            for (Comment reply : replies) {
                if (reply.comment_parent == top.id) {
                    commentList.add(reply);
                }
            }
        }
        // Replies whose parent is not among the tops would otherwise be dropped, so they go at the
        // end; bind still indents them because their comment_parent is positive.
        for (Comment reply : replies) {
            if (!contains(tops, reply.comment_parent)) {
                commentList.add(reply);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Linear scan by id that runs once per comment, so setComments takes time roughly quadratic in
     * the page size.
     */
    private static boolean contains(List<Comment> list, int id) {
        for (Comment c : list) {
            if (c.id == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The theme is read as each holder is created, so a dark-mode change affects only rows
        // created after it.
        int layout = AppSetting.getInstance().isDarkMode() ? R.layout.item_comment_dark : R.layout.item_comment;
        return new CommentHolder(listener, LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        holder.bind(commentList.get(position));
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    /**
     * Row holder. comment is the item last bound, and it is what each click handler passes to the
     * listener.
     */
    static class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUser)
        CircleImageView ivUser;
        @BindView(R.id.tvName)
        MyTextView_Lato_Bold tvName;
        @BindView(R.id.tvTime)
        MyTextView_Lato_Light tvTime;
        @BindView(R.id.tvContent)
        MyTextView_Lato_Light tvContent;
        @BindView(R.id.ivEmoji)
        ImageView ivEmoji;
        @BindView(R.id.tvEdit)
        MyTextView_Lato_Medium tvEdit;
        @BindView(R.id.tvDelete)
        MyTextView_Lato_Medium tvDelete;

        /**
         * Held weakly, so a holder kept in the RecyclerView pool does not keep the listener
         * reachable; once the listener is collected, the handlers do nothing.
         */
        WeakReference<CommentListener> listenerWeakReference;
        Comment comment;

        public CommentHolder(CommentListener listener, View itemView) {
            super(itemView);
            listenerWeakReference = new WeakReference<>(listener);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Comment item) {
            comment = item;
            ImageUtils.showAvatarImage(item.url, itemView.getContext(), ivUser);
            tvName.setText(item.name);
            // A null time_updated shows empty text rather than being passed to DateUtils.
            tvTime.setText(item.time_updated == null ? "" : DateUtils.getDisplayTime(itemView.getContext(), item.time_updated));

            // Emoji are stored as <img> markup; the first one is shown as an image below the text.
            String content = item.content == null ? "" : item.content;
            Matcher matcher = IMG.matcher(content);
            if (matcher.find()) {
                ivEmoji.setVisibility(View.VISIBLE);
                Picasso.with(itemView.getContext()).load(matcher.group(1)).resize(200, 200).centerInside().into(ivEmoji);
            } else {
                ivEmoji.setVisibility(View.GONE);
            }
            // replaceAll resets the matcher and removes every <img> tag, not only the one shown;
            // </br> is rewritten as <br/> before the HTML is parsed.
            content = matcher.replaceAll("").replace("</br>", "<br/>");
            // fromHtml turns tags and entities into plain text, and trim then drops the leading
            // and trailing whitespace.
            tvContent.setText(Html.fromHtml(content).toString().trim());

            // Replies get the dimension as left padding and tops get 0; both cases are set because
            // the same holder can be reused for a top and for a reply.
            int indent = item.comment_parent > 0 ? itemView.getResources().getDimensionPixelSize(R.dimen.comment_reply_indent) : 0;
            itemView.setPadding(indent, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());

            // Edit and delete appear only on the signed-in user's own comments; getUserInfo() is
            // dereferenced here, so it must not return null.
            int mine = item.user_id == AppSetting.getInstance().getUserInfo().id ? View.VISIBLE : View.GONE;
            tvEdit.setVisibility(mine);
            tvDelete.setVisibility(mine);
        }

        @OnClick(R.id.tvReply)
        public void onReplyClick() {
            // If the listener has already been collected, the tap is ignored.
            if (listenerWeakReference.get() != null) {
                listenerWeakReference.get().onReply(comment);
            }
        }

        @OnClick(R.id.tvEdit)
        public void onEditClick() {
            if (listenerWeakReference.get() != null) {
                listenerWeakReference.get().onEdit(comment);
            }
        }

        @OnClick(R.id.tvDelete)
        public void onDeleteClick() {
            if (listenerWeakReference.get() != null) {
                listenerWeakReference.get().onDelete(comment);
            }
        }
    }
}
