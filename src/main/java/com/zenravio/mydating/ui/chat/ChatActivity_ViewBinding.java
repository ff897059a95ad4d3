/*
 * Connects ChatActivity to its layout: the constructor looks up each required view by ID, stores
 * it in the activity's fields and attaches click listeners that call the activity's handlers.
 * unbind later clears those fields and listeners. The one-argument constructor binds against the
 * activity window's decor view. Views with click handlers are also kept in fields here so unbind
 * can detach their listeners, and unbind may run only once per binding.
 */
package com.zenravio.mydating.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.EditText_Lato_Hairline;
import com.zenravio.mydating.ui.customfonts.emoji.EmojiLayout;
import com.zenravio.mydating.ui.widget.MyTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, so a second unbind call finds null and throws.
     */
    private ChatActivity target;

    /**
     * Views holding click listeners, kept only so unbind can remove those listeners and drop the
     * references.
     */
    private View view7f090145;
    private View view7f090156;
    private View view7f09015a;
    private View view7f090183;
    private View view7f09013d;

    public ChatActivity_ViewBinding(ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the ID is missing or the
        // view has another type, so the layout must contain every ID bound here.
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
        target.llPhoto = Utils.findRequiredViewAsType(source, R.id.llPhoto, "field 'llPhoto'", LinearLayout.class);
        target.llEmoji = Utils.findRequiredViewAsType(source, R.id.llEmoji, "field 'llEmoji'", EmojiLayout.class);
        target.pbPhoto = Utils.findRequiredViewAsType(source, R.id.pbPhoto, "field 'pbPhoto'", ProgressBar.class);
        // A view that is both a field and a click target is found once, cast into the field, and
        // then given its listener.
        view = Utils.findRequiredView(source, R.id.ivEmoji, "field 'ivEmoji' and method 'onEmojiClick'");
        target.ivEmoji = Utils.castView(view, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
        view7f090145 = view;
        // The debouncing listener drops a repeated tap delivered before the previous click is
        // re-enabled on the next main-loop pass, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmojiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onPhotoClick'");
        target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
        view7f090156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhotoClick();
            }
        });
        target.edtText = Utils.findRequiredViewAsType(source, R.id.edtText, "field 'edtText'", EditText_Lato_Hairline.class);
        target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MyTextView.class);
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
        target.chatRootView = Utils.findRequiredViewAsType(source, R.id.chatRootView, "field 'chatRootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onSend'");
        target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", ImageView.class);
        view7f09015a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSend();
            }
        });
        // llUser and ivBack are click targets only, so no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.llUser, "method 'onUserClick'");
        view7f090183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
        view7f09013d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        // Reading and clearing target first makes a repeated unbind fail at once instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the bound views.
        target.rvPhoto = null;
        target.llPhoto = null;
        target.llEmoji = null;
        target.pbPhoto = null;
        target.ivEmoji = null;
        target.ivPhoto = null;
        target.edtText = null;
        target.rvChat = null;
        target.tvName = null;
        target.ivUser = null;
        target.chatRootView = null;
        target.ivSend = null;

        // Removing each listener stops later clicks from calling into the activity through this
        // binding.
        view7f090145.setOnClickListener(null);
        view7f090145 = null;
        view7f090156.setOnClickListener(null);
        view7f090156 = null;
        view7f09015a.setOnClickListener(null);
        view7f09015a = null;
        view7f090183.setOnClickListener(null);
        view7f090183 = null;
        view7f09013d.setOnClickListener(null);
        view7f09013d = null;
    }
}
