/*
 * Runs a chat room fed by the whole Firestore "messages" collection. A query for the newest 200
 * messages by messageTime drives MessageAdapter, and both the keyboard Done key and the send icon
 * append a FirebaseMessagePublic built from the stored user info. A horizontal strip of photos is
 * paged through ChatPresenter, which reports back through the ChatView callbacks; picking a photo
 * uploads it and posts its URL as a message. initDatabase must run before MessageAdapter is built,
 * because the adapter is constructed with the query that initDatabase assigns. A banner ad goes
 * into the ads container, and onDestroy releases the listeners and the ad.
 */
package com.zenravio.mydating.ui.chat;

import android.Manifest;
import android.content.DialogInterface;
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.model.ChatMsg;
import com.zenravio.mydating.model.FireBaseUser;
import com.zenravio.mydating.model.FirebaseMessagePublic;
import com.zenravio.mydating.model.PhotoChat;
import com.zenravio.mydating.ui.chat.adapter.MessageAdapter;
import com.zenravio.mydating.ui.chat.adapter.PhotoChatAdapter;
import com.zenravio.mydating.ui.customfonts.EditText_Lato_Hairline;
import com.zenravio.mydating.ui.customfonts.emoji.EmojiLayout;
import com.zenravio.mydating.ui.widget.MyTextView;
import com.zenravio.mydating.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatRoomActivity extends BaseActivity implements ChatView, PhotoChatAdapter.PhotoChatListener {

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

    FirebaseFirestore database;
    Query query;
    ListenerRegistration registration;

    @BindView(R.id.tvName)
    MyTextView tvName;

    @BindView(R.id.ivUser)
    CircleImageView ivUser;

    @BindView(R.id.chatRootView)
    RelativeLayout chatRootView;
    @BindView(R.id.ivSend)
    ImageView ivSend;

    private static final int LOAD_PHOTO_REQUEST_CODE = 77;

    @BindView(R.id.layout_contain_ads)
    LinearLayout layoutContainAds;

    @BindView(R.id.bar)
    Toolbar toolbar;

    @BindView(R.id.btnAddPost)
    FloatingActionButton btnAddPost;

    private AdView adView;

    @Override
    protected int getMainContainerId() {
        return 0;
    }

    MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen once, so a later change to the dark mode setting only shows after
        // the activity is created again.
        setContentView(AppSetting.getInstance().isDarkMode()?R.layout.activity_chat_dark:R.layout.activity_chat);
        // SRC_ATOP keeps the send icon's shape and replaces its colours with the theme's colour.
        if (AppSetting.getInstance().isDarkMode()) {
            ivSend.setColorFilter(getResources().getColor(R.color.dark), PorterDuff.Mode.SRC_ATOP);
        } else {
            ivSend.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        }
        init();
        initDatabase();
        // The adapter must be built after initDatabase, because the query it is built with is
        // assigned there.
        adapter = new MessageAdapter(this, query);
        rvChat.setAdapter(adapter);
        if (adapter != null) {
            adapter.startListening();
        }
        initBannerFacebook();
    }

    private void initBannerFacebook() {
        // Instantiate an AdView view
        adView = new AdView(App.getContext(), "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        layoutContainAds.addView(adView);
        // Request an ad
        adView.loadAd();

        // Only a successful load changes the screen, by hiding the toolbar; errors, clicks and
        // impressions do nothing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                toolbar.setVisibility(View.GONE);
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
    }

    private void init() {
        // Fixed title text for the room.
        tvName.setText("Bạn bè bốn phương ");
        rvChat.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The emoji button is hidden, but onPhotoClick and onBackPressed still close llEmoji if it
        // is visible.
        ivEmoji.setVisibility(View.GONE);

        edtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action sends. Returning true marks it handled and skips the
                // default Done handling, while other actions return false and get their usual
                // behaviour.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String message = edtText.getText().toString().trim();
                    try {
                        if (message != null && !message.isEmpty()) {
                            // add() is asynchronous and its result is not checked, so the field is
                            // cleared as soon as the write is queued. The new document appears in
                            // the list through the query the adapter listens to.
                            database.collection("messages").add(new FirebaseMessagePublic(message, new FireBaseUser(AppSetting.getInstance().getUserInfo().id,
                                    AppSetting.getInstance().getUserInfo().name,
                                    AppSetting.getInstance().getUserInfo().url)));
                            edtText.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }

                return false;
            }
        });

        currentPagePhoto = 1;
        LinearLayoutManager mLayoutPhoto = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        photoChatAdapter = new PhotoChatAdapter();
        photoChatAdapter.setListener(this);
        rvPhoto.setLayoutManager(mLayoutPhoto);
        rvPhoto.setAdapter(photoChatAdapter);
        // ChatPresenter reports photo pages and uploads back through this activity's ChatView
        // callbacks.
        presenter = new ChatPresenter(this, getSubscriptions());

        rvPhoto.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only scrolling toward the end (dx > 0) can start a load; on this horizontal list
                // dx is the horizontal offset.
                if (dx > 0) {
                    visibleItemCountPhoto = mLayoutPhoto.getChildCount();
                    totalItemCountPhoto = mLayoutPhoto.getItemCount();
                    pastVisiblesItemsPhoto = mLayoutPhoto.findFirstVisibleItemPosition();
                    if (loadingPhoto) {
                        // This checks whether the last item is on screen. For example, with 20
                        // items, first visible 15 and 5 visible, 15 + 5 >= 20, so page 2 is
                        // requested.
                        if ((visibleItemCountPhoto + pastVisiblesItemsPhoto) >= totalItemCountPhoto) {
                            // loadingPhoto is cleared before the request so further scroll events
                            // cannot send another one; onLoadPhotoSuccess sets it again only when
                            // a full page arrives.
                            loadingPhoto = false;
                            // After a short page isNextPhoto is false, so nothing more is
                            // requested.
                            if (isNextPhoto) {
                                currentPagePhoto++;
                                presenter.loadPhoto(currentPagePhoto);
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Makes the first qualifying snapshot scroll to the newest message; later snapshots leave the
     * scroll position alone.
     */
    boolean isFirst = true;

    private void initDatabase() {
        database = FirebaseFirestore.getInstance();
        // orderBy with limitToLast keeps the 200 newest messages in ascending time order.
        // Firestore accepts limitToLast only with an orderBy.
        query = database.collection("messages").orderBy("messageTime").limitToLast(200);
        // This listener is separate from the adapter's and only handles the first scroll; its
        // registration is removed in onDestroy.
        registration = query.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot queryDocumentSnapshots,
                                FirebaseFirestoreException e) {
                // A failed listen delivers a null snapshot with e set, so it ends up in this empty
                // branch as well.
                if (queryDocumentSnapshots == null || queryDocumentSnapshots.isEmpty()) {

                } else {
                        // Needs at least two documents and an assigned adapter; otherwise isFirst
                        // stays true and the next snapshot tries again. With 200 documents the
                        // list scrolls to index 199.
                        if (isFirst && queryDocumentSnapshots != null && queryDocumentSnapshots.size() > 1) {
                            if (adapter != null) {
                                isFirst = false;
                                adapter.onDataChanged();
                                rvChat.smoothScrollToPosition(queryDocumentSnapshots.size() - 1);
                            }
                        }
                    }

            }
        });

    }

    @OnClick(R.id.ivSend)
    public void onSend() {
        if (!edtText.getText().toString().trim().isEmpty()) {
            String message = edtText.getText().toString().trim();
            try {
                if (message != null && !message.isEmpty()) {
                    // Builds the same message as the Done path in init, so the two must be changed
                    // together.
                    database.collection("messages").add(new FirebaseMessagePublic(message, new FireBaseUser(AppSetting.getInstance().getUserInfo().id,
                            AppSetting.getInstance().getUserInfo().name,
                            AppSetting.getInstance().getUserInfo().url)));
                    edtText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with startListening in onCreate, and the removal with the snapshot listener
        // that initDatabase adds.
        if (adapter != null) {
            adapter.stopListening();
        }
        registration.remove();
        // Releases the banner created in initBannerFacebook.
        adView.destroy();
    }

    /**
     * Left empty, so presenter errors are not shown on this screen.
     */
    @Override
    public void onError(String message) {

    }

    /**
     * Left empty; the message list comes from the Firestore query instead.
     */
    @Override
    public void onLoadMessagesSuccess(List<ChatMsg> messages) {

    }

    @Override
    public void onRemovePoint() {

    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @Override
    public void onChatPhotoUpload(String url) {
        // Photo messages go to the same collection as text messages. Only the fixed ":_PICTURE_:"
        // marker placed before the URL sets them apart in the message body.
        database.collection("messages").add(new FirebaseMessagePublic(":_PICTURE_:" + url, new FireBaseUser(AppSetting.getInstance().getUserInfo().id,
                AppSetting.getInstance().getUserInfo().name,
                AppSetting.getInstance().getUserInfo().url)));
        // Pairs with the showLoadingToast call made when the upload starts in onPhotoSelect.
        successLoadingToast();
    }

    @Override
    public void onBackPressed() {
        // Estimates the keyboard height as the root height minus the bottom of the visible frame.
        // For example, with a height of 2000 and r.bottom of 1200, 800 > 300, so the keyboard
        // counts as open.
        Rect r = new Rect();
        chatRootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = chatRootView.getRootView().getHeight();
        int keypadHeight = screenHeight - r.bottom;
        // Each press closes one layer in this order: keyboard, then photo panel, then emoji panel.
        // The activity goes back only when none of them is open.
        if (keypadHeight > screenHeight * 0.15) {
            UIUtils.hideKeyboard(this, chatRootView);
        } else if (llPhoto.getVisibility() == View.VISIBLE) {
            llPhoto.setVisibility(View.GONE);
        } else if (llEmoji.getVisibility() == View.VISIBLE) {
            llEmoji.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }


    @OnClick(R.id.ivPhoto)
    public void onPhotoClick() {
        // The emoji panel is closed first so this path never leaves both panels open together.
        if (llEmoji.getVisibility() == View.VISIBLE) {
            llEmoji.setVisibility(View.GONE);
            ivEmoji.setBackgroundColor(Color.TRANSPARENT);
        }

        if (llPhoto.getVisibility() == View.GONE) {
            // Highlights the icon while the panel is open; the highlight is cleared when the panel
            // closes here or when permission is denied.
            ivPhoto.setBackgroundColor(Color.parseColor("#55ffffff"));
            llPhoto.setVisibility(View.VISIBLE);
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                pbPhoto.setVisibility(View.VISIBLE);
                // Each opening reloads from page 1 into an emptied adapter, so photos from an
                // earlier opening are not shown twice.
                currentPagePhoto = 1;
                photoChatAdapter.clear();
                presenter.loadPhoto(currentPagePhoto);
            } else {
                // The load then happens in onRequestPermissionsResult, which repeats the same
                // reset.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, LOAD_PHOTO_REQUEST_CODE);
            }
        } else {
            ivPhoto.setBackgroundColor(Color.TRANSPARENT);
            llPhoto.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOAD_PHOTO_REQUEST_CODE: {
                // grantResults is empty when the request was cancelled
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pbPhoto.setVisibility(View.VISIBLE);
                    currentPagePhoto = 1;
                    photoChatAdapter.clear();
                    presenter.loadPhoto(currentPagePhoto);
                } else {
                    // On denial the panel and its highlight are closed again, undoing what
                    // onPhotoClick opened.
                    UIUtils.showToast(this, "You dont have permission");
                    ivPhoto.setBackgroundColor(Color.TRANSPARENT);
                    llPhoto.setVisibility(View.GONE);
                }
                return;
            }
        }

    }

    @Override
    public void onPhotoSelect(String path) {
        // Asks for confirmation before uploading. The path goes unchanged to
        // ChatPresenter.uploadChatFile, and onChatPhotoUpload is where a URL gets posted.
        new AlertDialog.Builder(ChatRoomActivity.this)
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.upload_photo))
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.uploadChatFile(path);
                        showLoadingToast("Upload file");
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Created in init; serves both the scroll listener and the panel-opening paths.
     */
    ChatPresenter presenter;
    PhotoChatAdapter photoChatAdapter;
    /**
     * Paging state shared by the scroll listener, onPhotoClick, the permission result and
     * onLoadPhotoSuccess; currentPagePhoto is reset to 1 on each opening.
     */
    int currentPagePhoto, pastVisiblesItemsPhoto, visibleItemCountPhoto, totalItemCountPhoto;
    /**
     * loadingPhoto allows one request at a time, and isNextPhoto records whether the last page was
     * full.
     */
    boolean loadingPhoto = true, isNextPhoto = true;

    @Override
    public void onLoadPhotoSuccess(List<PhotoChat> photoChats) {
        pbPhoto.setVisibility(View.GONE);
        // Exactly 20 items count as a full page, so more may follow; fewer, or null, ends paging.
        // For example, 20 items keep paging on, while 7 items stop it.
        if (photoChats != null && photoChats.size() == 20) {
            loadingPhoto = true;
            isNextPhoto = true;
            // A full page goes to setPhotoPathList and the last page to checkLast; how each is
            // merged is up to PhotoChatAdapter.
            photoChatAdapter.setPhotoPathList(photoChats);

        } else if (photoChats == null || photoChats.size() < 20) {
            loadingPhoto = false;
            isNextPhoto = false;
            photoChatAdapter.checkLast(photoChats);
        }
    }


    @OnClick(R.id.btnAddPost)
    public void scrollBottom(){
        // Jumps to the last message without animation; the count comes from the adapter fed by the
        // Firestore query.
        rvChat.scrollToPosition(adapter.getItemCount()-1);
    }
}
