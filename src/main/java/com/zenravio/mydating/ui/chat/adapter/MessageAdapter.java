/*
 * Shows a Firestore query of chat messages in a RecyclerView and picks one of five row kinds for
 * each message. getItemViewType compares the sender's id with the id of the user held by
 * AppSetting and checks the text for the ':_PICTURE_:' marker. onCreateViewHolder turns that type
 * into a holder with a light or dark layout, and onBindViewHolder hands the message to that
 * holder's bindData. Picture rows keep the image path as the view's tag so a click can open the
 * photo viewer. Rows from other users keep their message so a tap on the avatar or name opens that
 * sender's profile.
 */
package com.zenravio.mydating.ui.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.Query;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.FirebaseMessagePublic;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;
import com.zenravio.mydating.ui.profile.ProfileActivity;
import com.zenravio.mydating.ui.profile.photo_list.PhotoViewerActivity;
import com.zenravio.mydating.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MessageAdapter extends FirestoreRecyclerAdapter<FirebaseMessagePublic, RecyclerView.ViewHolder> {


    /**
     * These view type codes are returned by getItemViewType and switched on in onCreateViewHolder.
     * Any code not matched there, ITEM_FOOTER included, falls through to the footer layout.
     */
    private static final int ITEM_FOOTER = 1;
    private static final int ITEM_ME = 2;
    private static final int ITEM_REP = 5;

    private static final int ITEM_ME_PICTURE = 4;
    private static final int ITEM_REP_PICTURE = 7;

    public MessageAdapter(FirestoreRecyclerOptions<FirebaseMessagePublic> options) {
        super(options);

    }

    /**
     * Builds options from the query alone and maps each snapshot to FirebaseMessagePublic. No
     * lifecycle owner is set, so the caller has to start and stop listening on the adapter itself.
     */
    public MessageAdapter(Context context, Query query) {
        super(new FirestoreRecyclerOptions.Builder<FirebaseMessagePublic>()
                .setQuery(query, FirebaseMessagePublic.class)
                .build());

    }


    @Override
    public void onDataChanged() {

        super.onDataChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Dark mode is read when a holder is created, not when it is bound. Rows that already
        // exist keep their layout until RecyclerView inflates new ones.
        if (AppSetting.getInstance().isDarkMode()) {
            switch (viewType) {
                case ITEM_ME:
                    return new MeChatHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_chat_me_dark, viewGroup, false));
                case ITEM_REP:
                    return new OtherChatHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_chat_rep_dark, viewGroup, false));

                case ITEM_ME_PICTURE:
                    return new MeImageHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_chat_me_picture_dark, viewGroup, false));
                case ITEM_REP_PICTURE:
                    return new OtherImageHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_chat_rep_picture_dark, viewGroup, false));

                // Any other type code gets the footer row, and onBindViewHolder leaves that row
                // untouched.
                default:
                    return new FooterHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_footer, viewGroup, false));

            }
        } else {
            switch (viewType) {
                case ITEM_ME:
                    return new MeChatHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_chat_me, viewGroup, false));
                case ITEM_REP:
                    return new OtherChatHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_chat_rep, viewGroup, false));

                case ITEM_ME_PICTURE:
                    return new MeImageHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_chat_me_picture, viewGroup, false));
                case ITEM_REP_PICTURE:
                    return new OtherImageHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_chat_rep_picture, viewGroup, false));

                default:
                    return new FooterHolder(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_footer, viewGroup, false));

            }
        }

    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i, @NonNull FirebaseMessagePublic fmp) {
        // Dispatch goes by holder class rather than by view type. A FooterHolder matches no branch
        // and is never bound.
        if (holder instanceof MeChatHolder) {
            ((MeChatHolder) holder).bindData(fmp);
        } else if (holder instanceof MeImageHolder) {
            ((MeImageHolder) holder).bindData(fmp);
        } else if (holder instanceof OtherChatHolder) {
            ((OtherChatHolder) holder).bindData(fmp);
        } else if (holder instanceof OtherImageHolder) {
            ((OtherImageHolder) holder).bindData(fmp);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null item yields the footer type, and every non-null message becomes one of the four
        // message types.
        FirebaseMessagePublic item = getItem(position);
        if (item == null)
            return ITEM_FOOTER;
        if (item != null) {
            // Messages from the AppSetting user get the 'me' types and all others the 'rep' types;
            // the picture marker then picks the image variant. For example, a message from another
            // user whose text contains ':_PICTURE_:' returns ITEM_REP_PICTURE, which is 7.
            if (AppSetting.getInstance().getUser().getId() == item.getUser().getId()) {
                if (item.getMessage().contains(":_PICTURE_:"))
                    return ITEM_ME_PICTURE;
                return ITEM_ME;
            } else {
                if (item.getMessage().contains(":_PICTURE_:"))
                    return ITEM_REP_PICTURE;
                return ITEM_REP;
            }
        }
        return ITEM_FOOTER;
    }

    /**
     * An empty row with no bound data, used for ITEM_FOOTER and for any unknown type.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View view) {
            super(view);

        }
    }

    static class MeChatHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMsg)
        MyTextView_Lato_Medium tvMsg;


        public MeChatHolder(View view) {
            super(view);
            // ButterKnife.bind fills tvMsg through the matching ViewBinding class. Without it,
            // tvMsg stays null and bindData would throw.
            ButterKnife.bind(this, view);

        }


        /**
         * The rooms store the text as typed, so it is shown as it is.
         */
        public void bindData(FirebaseMessagePublic fmp) {
            if (fmp != null) {

                if (fmp.getMessage() != null)
                    tvMsg.setText(fmp.getMessage());

            }

        }


    }

    static class OtherChatHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMsg)
        MyTextView_Lato_Medium tvMsg;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tvName)
        MyTextView_Lato_Bold tvName;
        /**
         * Holds the message last passed to bindData. userClick reads the sender id from it and
         * does nothing while it is still null.
         */
        FirebaseMessagePublic msgCurrent;

        public OtherChatHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
        /**
         * Reached from both the name and the avatar. It starts ProfileActivity from
         * App.getActivity() and passes the sender's id in the 'user_id' extra.
         */
        @OnClick({R.id.tvName, R.id.iv_avatar})
        public void userClick() {
            if (msgCurrent != null) {

                Intent intent = new Intent(App.getActivity(), ProfileActivity.class);
                intent.putExtra("user_id", msgCurrent.getUser().getId());
                App.getActivity().startActivity(intent);
            }
        }

        public void bindData(FirebaseMessagePublic fmp) {
            if (fmp != null) {
                msgCurrent = fmp;
                if (fmp.getMessage() != null) {
                    tvMsg.setText(fmp.getMessage());
                }
                // Avatar and name are only updated when the message carries a user. A missing or
                // empty avatar URL falls back to the ic_avatar drawable, and a missing or empty
                // name hides the name view with GONE so it takes no space.
                if (fmp.getUser() != null) {
                    ivAvatar.setVisibility(View.VISIBLE);
                    if (fmp.getUser().getAvatar() != null && !fmp.getUser().getAvatar().isEmpty()) {

                        ImageUtils.showAvatarImage(fmp.getUser().getAvatar(), App.getContext(), ivAvatar);
                    } else {
                        ivAvatar.setImageDrawable(App.getContext().getDrawable(R.drawable.ic_avatar));
                    }
                    if (fmp.getUser().getName() != null && !fmp.getUser().getName().isEmpty()) {
                        tvName.setText(fmp.getUser().getName());
                        tvName.setVisibility(View.VISIBLE);

                    } else {
                        tvName.setVisibility(View.GONE);
                    }
                }

            }

        }

    }

    static class MeImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivPicture)
        RoundedImageView ivPicture;


        public MeImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @OnClick(R.id.ivPicture)
        public void onPicture() {
            // The tag is the image path set by bindData. A null or empty tag means the row has no
            // picture, so the click is ignored.
            String tag = (String) ivPicture.getTag();
            if (tag != null && !tag.isEmpty()) {
                Intent intent = new Intent(App.getActivity(), PhotoViewerActivity.class);
                intent.putExtra("photos", tag);
                // The viewer receives the single path under 'photos' and an empty list under
                // 'photos-list'.
                intent.putParcelableArrayListExtra("photos-list", new ArrayList<>());
                App.getActivity().startActivity(intent);
            }
        }

        public void bindData(FirebaseMessagePublic fmp) {
            if (fmp != null) {
                if (fmp.getMessage() != null) {
                    // The marker has no regex metacharacters, so split matches it literally, and
                    // the part after the first marker is the image path. 'hi:_PICTURE_:a.jpg'
                    // gives ['hi', 'a.jpg'] and loads 'a.jpg'. ':_PICTURE_:a.jpg' gives ['',
                    // 'a.jpg']. 'hi:_PICTURE_:' gives only ['hi'], because trailing empty strings
                    // are dropped, so the image is cleared.
                    String[] arrSplit = fmp.getMessage().split(":_PICTURE_:");
                    if (arrSplit != null && arrSplit.length > 1) {
                        ImageUtils.showChatImage(arrSplit[1], App.getContext(), ivPicture);
                        // Storing the path as the tag is what lets onPicture open it later. The
                        // else branch resets the tag so a recycled row cannot open an earlier
                        // message's image.
                        ivPicture.setTag(arrSplit[1]);
                    } else {
                        ImageUtils.clearImage(App.getContext(), ivPicture);
                        ivPicture.setTag(null);
                    }
                }

            }

        }


    }

    static class OtherImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tvName)
        MyTextView_Lato_Bold tvName;
        @BindView(R.id.ivPicture)
        RoundedImageView ivPicture;
        /**
         * Set first thing in bindData, so after binding userClick reads the message shown in this
         * row.
         */
        FirebaseMessagePublic msgCurrent;

        public OtherImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @OnClick(R.id.ivPicture)
        public void onPicture() {
            String tag = (String) ivPicture.getTag();
            if (tag != null && !tag.isEmpty()) {
                Intent intent = new Intent(App.getActivity(), PhotoViewerActivity.class);
                intent.putExtra("photos", tag);
                intent.putParcelableArrayListExtra("photos-list", new ArrayList<>());
                App.getActivity().startActivity(intent);
            }
        }

        @OnClick({R.id.tvName, R.id.iv_avatar})
        public void userClick() {
            if (msgCurrent != null) {

                Intent intent = new Intent(App.getActivity(), ProfileActivity.class);
                intent.putExtra("user_id", msgCurrent.getUser().getId());
                App.getActivity().startActivity(intent);
            }
        }

        public void bindData(FirebaseMessagePublic fmp) {
            if (fmp != null) {
                msgCurrent = fmp;
                if (fmp.getMessage() != null) {
                    // Uses the same marker split as MeImageHolder: the path is the text after the
                    // first ':_PICTURE_:'.
                    String[] arrSplit = fmp.getMessage().split(":_PICTURE_:");
                    if (arrSplit != null && arrSplit.length > 1) {
                        ImageUtils.showChatImage(arrSplit[1], App.getContext(), ivPicture);
                        ivPicture.setTag(arrSplit[1]);
                    } else {
                        ImageUtils.clearImage(App.getContext(), ivPicture);
                        ivPicture.setTag(null);
                    }
                }
                // Follows the same avatar and name rules as OtherChatHolder: the fallback drawable
                // when there is no avatar URL, and the name hidden when it is empty.
                if (fmp.getUser() != null) {
                    ivAvatar.setVisibility(View.VISIBLE);
                    if (fmp.getUser().getAvatar() != null && !fmp.getUser().getAvatar().isEmpty()) {

                        ImageUtils.showAvatarImage(fmp.getUser().getAvatar(), App.getContext(), ivAvatar);
                    } else {
                        ivAvatar.setImageDrawable(App.getContext().getDrawable(R.drawable.ic_avatar));
                    }
                    if (fmp.getUser().getName() != null && !fmp.getUser().getName().isEmpty()) {
                        tvName.setText(fmp.getUser().getName());
                        tvName.setVisibility(View.VISIBLE);

                    } else {
                        tvName.setVisibility(View.GONE);
                    }
                }


            }

        }

    }


}
