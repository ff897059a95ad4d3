/*
 * Runs a one-to-one chat screen: it shows a paged message history, sends text, emoji and photo
 * messages through the shared socket manager, and appends sent and received messages as they
 * arrive. onCreate reads the partner from the intent, starts the socket, wires the two lists and
 * asks the presenter for page 1. Presenter callbacks (onLoadMessagesSuccess, onLoadPhotoSuccess,
 * onChatPhotoUpload) and socket callbacks (onSend, onReceive and the failure handlers) then feed
 * the adapters. Both lists load 20-item pages driven by scroll listeners, and each list has a
 * loading flag and a next-page flag that its listener and its success callback share. The emoji
 * and photo panels are mutually exclusive, and back presses close them before leaving.
 */
package com.zenravio.mydating.ui.chat;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.api.ChatSocketManager;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.model.ChatMsg;
import com.zenravio.mydating.model.Emoji;
import com.zenravio.mydating.model.PhotoChat;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.chat.adapter.ChatAdapter;
import com.zenravio.mydating.ui.chat.adapter.PhotoChatAdapter;
import com.zenravio.mydating.ui.chat.dialog.EmojiDialog;
import com.zenravio.mydating.ui.customfonts.EditText_Lato_Hairline;
import com.zenravio.mydating.ui.customfonts.emoji.EmojiLayout;
import com.zenravio.mydating.ui.customfonts.emoji.EmojiListener;
import com.zenravio.mydating.ui.profile.ProfileActivity;
import com.zenravio.mydating.ui.widget.MyTextView;
import com.zenravio.mydating.utils.ImageUtils;
import com.zenravio.mydating.utils.UIUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ChatActivity extends BaseActivity implements ChatView, ChatSocketManager.ChatListener, EmojiListener, EmojiDialog.EmojiDialogListener, PhotoChatAdapter.PhotoChatListener {
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    @BindView(R.id.llPhoto)
    LinearLayout llPhoto;
    @BindView(R.id.llEmoji)
    EmojiLayout llEmoji;
    @BindView(R.id.pbPhoto)
    ProgressBar pbPhoto;
    @BindView(R.id.ivEmoji)
    ImageView ivEmoji;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.edtText)
    EditText_Lato_Hairline edtText;
    @BindView(R.id.rvChat)
    RecyclerView rvChat;
    ChatAdapter chatAdapter;
    PhotoChatAdapter photoChatAdapter;

    @BindView(R.id.tvName)
    MyTextView tvName;
    @BindView(R.id.ivUser)
    CircleImageView ivUser;
    @BindView(R.id.chatRootView)
    RelativeLayout chatRootView;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    ChatPresenter presenter;
    UserInfo userInfo;
    /**
     * Shared instance from getInstance; onCreate registers this activity as its listener and
     * onDestroy disconnects it.
     */
    ChatSocketManager chatSocketManager = ChatSocketManager.getInstance();
    /**
     * Request code matched in onRequestPermissionsResult to resume the photo load after the
     * storage prompt.
     */
    private static final int LOAD_PHOTO_REQUEST_CODE = 77;


    /**
     * Photo paging state: loadingPhoto arms the horizontal scroll trigger and is cleared when a
     * request is fired, and isNextPhoto says whether another page may exist; onLoadPhotoSuccess
     * re-arms both only after a full page.
     */
    boolean loadingPhoto = true, isNextPhoto = true;
    int visibleItemCountPhoto, pastVisiblesItemsPhoto, totalItemCountPhoto, currentPagePhoto;

    /**
     * Message paging state, used the same way as the photo flags by the vertical scroll listener
     * and onLoadMessagesSuccess.
     */
    boolean loading = true;
    boolean isNext = true;
    int visibleItemCount, pastVisiblesItems, totalItemCount, currentPage;


    @Override
    protected int getMainContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark mode picks both the layout and the send icon tint, so the two always follow the
        // same setting.
        setContentView(AppSetting.getInstance().isDarkMode() ? R.layout.activity_chat_dark : R.layout.activity_chat);
        if (AppSetting.getInstance().isDarkMode()) {
            ivSend.setColorFilter(getResources().getColor(R.color.dark), PorterDuff.Mode.SRC_ATOP);
        } else {
            ivSend.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        }
        // The intent must carry the partner as the "user" parcelable; every later step, including
        // the socket setup, dereferences it.
        userInfo = getIntent().getParcelableExtra("user");
        // The listener is registered before setup so socket callbacks for this conversation reach
        // this activity.
        chatSocketManager.setChatListener(this);
        chatSocketManager.setup(userInfo.id);

        tvName.setText(userInfo.name.trim());
        if (userInfo.url != null && !userInfo.url.isEmpty())
            ImageUtils.showAvatarImage(userInfo.url, this, ivUser);
        else
            Picasso.with(this).load(R.drawable.users).resize(200, 200).centerInside().into(ivUser);
        setUpRecycleView();
        // Both page counters start at 1; the scroll listeners increment them, and the photo panel
        // resets its own to 1 each time it loads afresh.
        currentPage = 1;
        currentPagePhoto = 1;

        llEmoji.setListener(this);


        edtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action is handled, and returning false for other actions leaves
                // them to default handling; an empty message still returns true, so Done then does
                // nothing.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String message = edtText.getText().toString().trim();
                    if (message.isEmpty())
                        return true;
                    try {
                        // Text is URL-encoded before sending and decoded by ChatAdapter.
                        // Encoding turns ':' into %3A, so typed text cannot start with the raw
                        // ":_PICTURE_:" or ":_EMOJI_:" markers. UTF-8 is a required charset, so
                        // the catch should not run.
                        chatSocketManager.send(URLEncoder.encode(message, "UTF-8"), userInfo.id);
                        edtText.getText().clear();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });

        presenter = new ChatPresenter(this, getSubscriptions());
        // First history request: current user, partner and page 1; the result arrives in
        // onLoadMessagesSuccess.
        presenter.loadMessages(AppSetting.getInstance().getUserInfo().id, userInfo.id, currentPage);
    }

    @Override
    protected void onPause() {
        super.onPause();

        llEmoji.destroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chatSocketManager.disconnect();
    }




    @Override
    public void onError(String msg) {
        UIUtils.showToast(this, msg);
        errorLoadingToast();
    }

    @OnClick(R.id.llUser)
    public void onUserClick() {
        Intent intent = new Intent(this, ProfileActivity.class);
        // The profile screen receives only the partner id under "user_id", not the whole
        // parcelable.
        intent.putExtra("user_id", userInfo.id);
        startActivity(intent);

    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.ivSend)
    public void onSend() {
        // Same send path as the keyboard Done action: the text is trimmed and URL-encoded, and the
        // field is cleared only when encoding does not throw.
        if (!edtText.getText().toString().trim().isEmpty()) {
            String message = edtText.getText().toString().trim();
            try {
                chatSocketManager.send(URLEncoder.encode(message, "UTF-8"), userInfo.id);
                edtText.getText().clear();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadPhotoSuccess(List<PhotoChat> photoChatList) {
        pbPhoto.setVisibility(View.GONE);
        // A page of exactly 20 means more may follow, so paging is re-armed; null or a shorter
        // list ends paging and goes to checkLast instead. A list longer than 20 matches neither
        // branch and leaves the flags and adapter unchanged.
        if (photoChatList != null && photoChatList.size() == 20) {
            loadingPhoto = true;
            isNextPhoto = true;
            photoChatAdapter.setPhotoPathList(photoChatList);
        } else if (photoChatList == null || photoChatList.size() < 20) {
            loadingPhoto = false;
            isNextPhoto = false;
            photoChatAdapter.checkLast(photoChatList);

        }
    }

    @Override
    public void onLoadMessagesSuccess(List<ChatMsg> chatMsgList) {
        // Disarming first means an empty or short page leaves the scroll trigger off for the rest
        // of this screen.
        loading = false;

        if (chatMsgList == null || chatMsgList.size() <= 0) {
            chatAdapter.checkLast();
        } else {


            // Example: 20 messages set isNext and loading, and a null entry is appended so the
            // adapter gets 21 items; 12 messages leave both flags false and nothing is appended.
            isNext = chatMsgList.size() == 20 ? true : false;
            if (isNext) {
                loading = true;
                chatMsgList.add(null);
            }
            chatAdapter.setDataList(chatMsgList);
        }
    }

    @Override
    public void onChatPhotoUpload(String response) {
        // Completes the upload confirmed in onPhotoSelect. The response is sent unencoded after
        // the picture marker, unlike typed text, so the marker prefix reaches the other side
        // intact.
        chatSocketManager.send(":_PICTURE_:" + response, userInfo.id);
        successLoadingToast();
    }

    @Override
    public void onRemovePoint() {
        UIUtils.showToast(ChatActivity.this, String.format(getString(R.string.point_warning), Integer.valueOf(2)));
    }

    @OnClick(R.id.ivEmoji)
    public void onEmojiClick() {
        // Opening the emoji panel first closes the photo panel and clears its highlight, so at
        // most one panel is open.
        if (llPhoto.getVisibility() == View.VISIBLE) {
            llPhoto.setVisibility(View.GONE);
            ivPhoto.setBackgroundColor(Color.TRANSPARENT);
        }
        // The emoji panel and its icon highlight toggle together.
        if (llEmoji.getVisibility() == View.GONE) {
            ivEmoji.setBackgroundColor(Color.parseColor("#55ffffff"));
            llEmoji.setVisibility(View.VISIBLE);
        } else {
            ivEmoji.setBackgroundColor(Color.TRANSPARENT);
            llEmoji.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivPhoto)
    public void onPhotoClick() {
        if (llEmoji.getVisibility() == View.VISIBLE) {
            llEmoji.setVisibility(View.GONE);
            ivEmoji.setBackgroundColor(Color.TRANSPARENT);
        }
        if (llPhoto.getVisibility() == View.GONE) {
            ivPhoto.setBackgroundColor(Color.parseColor("#55ffffff"));
            llPhoto.setVisibility(View.VISIBLE);
            // With storage permission the photo list restarts at page 1 from an empty adapter;
            // without it the load waits for onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                pbPhoto.setVisibility(View.VISIBLE);
                currentPagePhoto = 1;
                photoChatAdapter.clear();
                presenter.loadPhoto(currentPagePhoto);
            } else
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, LOAD_PHOTO_REQUEST_CODE);
        } else {
            ivPhoto.setBackgroundColor(Color.TRANSPARENT);
            llPhoto.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOAD_PHOTO_REQUEST_CODE) {
            // An empty grantResults array means the prompt was cancelled, and it is handled as a
            // denial, which closes the panel again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pbPhoto.setVisibility(View.VISIBLE);
                currentPagePhoto = 1;
                photoChatAdapter.clear();
                presenter.loadPhoto(currentPagePhoto);
            } else {
                UIUtils.showToast(this, "You dont have permission");
                ivPhoto.setBackgroundColor(Color.TRANSPARENT);
                llPhoto.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSend(String message, String time) {
        // Echo of a message this user sent through the socket: it is stored with the current user
        // as sender and the partner as recipient.
        final ChatMsg chatMsg = new ChatMsg();
        // Kept as sent; ChatAdapter decodes text when it shows it, as for the history.
        chatMsg.message = message;
        chatMsg.time = time;
        chatMsg.user_id = AppSetting.getInstance().getUserInfo().id;
        chatMsg.receipent = userInfo.id;
        // The adapter change is posted to the main thread whichever thread delivers the socket
        // callback; position 0 sits at the bottom of the reverse-laid-out list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatAdapter.addMessage(chatMsg);
                rvChat.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onReceive(int senderId, String message, String time) {
        // Messages from any sender other than the open conversation's partner are dropped here.
        if (userInfo.id == senderId) {
            final ChatMsg chatMsg = new ChatMsg();
            chatMsg.message = message;
            chatMsg.time = time;
            chatMsg.user_id = userInfo.id;
            chatMsg.receipent = AppSetting.getInstance().getUserInfo().id;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatAdapter.addMessage(chatMsg);
                    rvChat.smoothScrollToPosition(0);
                }
            });
        }


    }

    /**
     * Socket failure callbacks post their toasts to the main thread for the same reason as onSend.
     */
    @Override
    public void onCreateRoomFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UIUtils.showToast(ChatActivity.this, msg);
            }
        });
    }

    @Override
    public void onSendFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UIUtils.showToast(ChatActivity.this, msg);
            }
        });
    }

    @Override
    public void onInvalidUser(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UIUtils.showToast(ChatActivity.this, msg);
            }
        });
    }

    @Override
    public void onEmojiDialogClick(String path) {
        // The emoji path is sent unencoded after the emoji marker; it comes from the dialog opened
        // in onEmojiItemClick.
        chatSocketManager.send(":_EMOJI_:" + path, userInfo.id);
    }

    @Override
    public void onBackPressed() {
        Rect r = new Rect();
        // Keyboard detection: the part of the root height below the visible frame counts as the
        // keyboard when it exceeds 15%. Example: root height 2000 and visible bottom 1200 give
        // 800, which is above 300, so the keyboard is hidden and nothing else happens.
        chatRootView.getWindowVisibleDisplayFrame(r);

        int screenHeight = chatRootView.getRootView().getHeight();
        int keypadHeight = screenHeight - r.bottom;
        if (keypadHeight > screenHeight * 0.15) {
            UIUtils.hideKeyboard(this, chatRootView);
        } else {
            // Without a keyboard, back closes the photo panel, then the emoji panel, and leaves
            // the screen only when neither is open.
            if (llPhoto.getVisibility() == View.VISIBLE) {
                llPhoto.setVisibility(View.GONE);
            } else if (llEmoji.getVisibility() == View.VISIBLE) {
                llEmoji.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        }

    }

    private void setUpRecycleView() {
        final LinearLayoutManager mLayoutPhoto = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        photoChatAdapter = new PhotoChatAdapter();
        photoChatAdapter.setListener(this);
        rvPhoto.setLayoutManager(mLayoutPhoto);
        rvPhoto.setAdapter(photoChatAdapter);

        rvPhoto.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only rightward scrolls are checked. When the first visible position plus the
                // visible count reaches the item count, the end is reached; loadingPhoto is
                // cleared so later scroll events send no duplicate request until
                // onLoadPhotoSuccess re-arms it.
                if (dx > 0) {
                    visibleItemCountPhoto = mLayoutPhoto.getChildCount();
                    totalItemCountPhoto = mLayoutPhoto.getItemCount();
                    pastVisiblesItemsPhoto = mLayoutPhoto.findFirstVisibleItemPosition();

                    if (loadingPhoto) {
                        // Example: 20 items, first visible 16 and 4 visible give 20 >= 20, so page
                        // 2 is requested.
                        if ((visibleItemCountPhoto + pastVisiblesItemsPhoto) >= totalItemCountPhoto) {
                            loadingPhoto = false;
                            if (isNextPhoto) {
                                currentPagePhoto += 1;
                                presenter.loadPhoto(currentPagePhoto);
                            }
                        }
                    }
                }
            }
        });


        chatAdapter = new ChatAdapter(AppSetting.getInstance().getUserInfo(), userInfo);

        // Reverse layout puts position 0 at the bottom, which is why new messages scroll to 0 and
        // older pages load on upward scrolls.
        final LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);


        rvChat.setLayoutManager(mLayoutManager);
        rvChat.setAdapter(chatAdapter);
        rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // the list is reversed, so scrolling up moves toward older messages
                if (dy < 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Same end-of-list test as the photo list: with 21 items (20 plus the
                        // appended null), first visible 15 and 6 visible give 21 >= 21, and page 2
                        // is requested once.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            if (isNext) {
                                currentPage += 1;

                                presenter.loadMessages(AppSetting.getInstance().getUserInfo().id, userInfo.id, currentPage);

                            }
                        }
                    }
                }
            }
        });

    }


    @Override
    public void onPhotoSelect(final String path) {
        // Asks for confirmation before uploading. On YES the presenter uploads the file and a
        // loading toast is shown; a successful upload reaches onChatPhotoUpload, which sends it
        // and calls successLoadingToast.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.upload_photo))
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.uploadChatFile(path);
                        showLoadingToast("Upload file");
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onEmojiItemClick(Emoji emoji) {
        // Opens a dialog for the picked emoji; the user's choice comes back through
        // onEmojiDialogClick.
        EmojiDialog emojiDialog = EmojiDialog.newInstance(emoji.url);
        emojiDialog.setListener(this);
        emojiDialog.show(getSupportFragmentManager(), "");
    }

}
