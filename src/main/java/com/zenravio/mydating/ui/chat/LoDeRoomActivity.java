/*
 * Runs a public group chat screen backed by the Firestore collection messages_loto. A snapshot
 * query of the newest 200 messages, ordered by messageTime, feeds a MessageAdapter. Text sent from
 * the keyboard action or the send button is added to the same collection with the current user's
 * id, name and url, and so are uploaded photo URLs. A horizontal strip of local photos is loaded
 * page by page through ChatPresenter once storage read permission is granted, and
 * onLoadPhotoSuccess decides whether more pages exist. A banner ad sits above the chat and hides
 * the toolbar once it loads. initDatabase must run before the MessageAdapter is built, because it
 * creates the query the adapter takes.
 */
package com.zenravio.mydating.ui.chat;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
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

import androidx.annotation.Nullable;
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

public class LoDeRoomActivity extends BaseActivity implements ChatView, PhotoChatAdapter.PhotoChatListener {
    /**
     * Request code that lets onRequestPermissionsResult recognise the storage permission request
     * made by onPhotoClick.
     */
    private static final int LOAD_PHOTO_REQUEST_CODE = 77;
    ChatPresenter presenter;
    PhotoChatAdapter photoChatAdapter;

    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.llPhoto)
    LinearLayout llPhoto;
    @BindView(R.id.llEmoji)
    EmojiLayout llEmoji;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    @BindView(R.id.pbPhoto)
    ProgressBar pbPhoto;
    @BindView(R.id.iv_sodo)
    ImageView ivEmoji;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.edtText)
    EditText_Lato_Hairline edtText;
    @BindView(R.id.rvChat)
    RecyclerView rvChat;
    @BindView(R.id.tvName)
    MyTextView tvName;
    @BindView(R.id.ivUser)
    CircleImageView ivUser;
    @BindView(R.id.chatRootView)
    RelativeLayout chatRootView;
    @BindView(R.id.layout_contain_ads)
    LinearLayout layoutContainAds;
    @BindView(R.id.bar)
    Toolbar toolbar;
    @BindView(R.id.btnAddPost)
    FloatingActionButton btnAddPost;

    private AdView adView;
    /**
     * Gate for the photo scroll listener: it is cleared as soon as a page is requested, and only a
     * full page of 20 in onLoadPhotoSuccess sets it again, so one scroll burst cannot request the
     * same page twice.
     */
    boolean loadingPhoto = true;
    /**
     * False once a page shorter than 20 (or null) arrives, which stops further page requests until
     * the panel is reopened.
     */
    boolean isNextPhoto = true;

    /**
     * True until the first snapshot holding more than one message has scrolled the chat to its
     * end.
     */
    private boolean isFirst = true;
    int currentPagePhoto;
    int pastVisiblesItemsPhoto;
    int visibleItemCountPhoto;
    int totalItemCountPhoto;
    FirebaseFirestore database;
    Query query;
    ListenerRegistration registration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views used just below come from this layout, so the content view must be set before
        // they are touched.
        setContentView(AppSetting.getInstance().isDarkMode()? R.layout.activity_room_lode_dark:R.layout.activity_room_lode);

        if(AppSetting.getInstance().isDarkMode()){
            ivSend.setColorFilter(getResources().getColor(R.color.dark), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }else{
            ivSend.setColorFilter(getResources().getColor(R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
        init();
        initDatabase();
        // Built after initDatabase because it needs the query created there, which would otherwise
        // still be null.
        adapter = new MessageAdapter(this, query);
        rvChat.setAdapter(adapter);
        if (adapter != null) {
            adapter.startListening();
        }
        initBannerFacebook();

    }

    private void initBannerFacebook() {

        adView = new AdView(App.getContext(), "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        layoutContainAds.addView(adView);
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                toolbar.setVisibility(View.GONE);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }

    MessageAdapter adapter;

    private void init() {
        tvName.setText("Lô Tô Bang Hội");
        rvChat.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        edtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    String text = edtText.getText().toString().trim();
                    try {
                        if (text != null && !text.isEmpty()) {
                            // The sender is read from the stored user info on every send, and any
                            // exception while building or adding the message is only printed, so
                            // the field keeps its text in that case.
                            database.collection("messages_loto").add(new FirebaseMessagePublic(text,new FireBaseUser(AppSetting.getInstance().getUserInfo().id,
                                    AppSetting.getInstance().getUserInfo().name, AppSetting.getInstance().getUserInfo().url)));
                            edtText.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true consumes the Done action so the keyboard does not handle it
                    // again; other actions return false and keep their default behaviour.
                    return true;
                }
                return false;
            }
        });
        // Photo paging starts at page 1; onPhotoClick and the permission result reset it to 1
        // before each fresh load.
        currentPagePhoto = 1;
        final LinearLayoutManager mLayoutPhoto = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        photoChatAdapter = new PhotoChatAdapter();
        photoChatAdapter.setListener(this);
        rvPhoto.setLayoutManager(mLayoutPhoto);
        rvPhoto.setAdapter(photoChatAdapter);
        presenter = new ChatPresenter(this, getSubscriptions());
        rvPhoto.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only horizontal scrolls toward the end are checked. Example: with 4 visible
                // children, first visible position 16 and 20 items, 4 + 16 >= 20, so loadingPhoto
                // is cleared and page 2 is requested if isNextPhoto is still true.
                if (dx > 0) { //check for scroll toward the end of the list
                    visibleItemCountPhoto = mLayoutPhoto.getChildCount();
                    totalItemCountPhoto = mLayoutPhoto.getItemCount();
                    pastVisiblesItemsPhoto = mLayoutPhoto.findFirstVisibleItemPosition();

                    if (loadingPhoto) {
                        if ((visibleItemCountPhoto + pastVisiblesItemsPhoto) >= totalItemCountPhoto) {
                            loadingPhoto = false;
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
    private void initDatabase() {
        database = FirebaseFirestore.getInstance();
        // limitToLast(200) with ascending messageTime keeps the 200 newest messages while still
        // listing them oldest first.
        query = database.collection("messages_loto").orderBy("messageTime").limitToLast(200);
        registration = query.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot value, @Nullable FirebaseFirestoreException e) {
                // Acts only once, on the first non-empty snapshot with more than one document; for
                // example 200 documents scroll the chat to position 199. A snapshot of exactly one
                // document leaves isFirst true, so the next snapshot is checked again.
                if (value != null && !value.isEmpty() && isFirst) {
                    if (value != null && value.size() > 1 && adapter != null) {
                        isFirst = false;
                        adapter.onDataChanged();
                        rvChat.smoothScrollToPosition(value.size()-1);
                    }
                }
            }
        });

    }

    @OnClick(R.id.ivSend)
    public void onSend() {
        // Blank or whitespace-only input is ignored before anything is sent.
        if (edtText.getText().toString().trim().isEmpty()) return;
        String text = edtText.getText().toString().trim();
        try {
            if (text != null && !text.isEmpty()) {
                database.collection("messages_loto").add(new FirebaseMessagePublic(text,new FireBaseUser(AppSetting.getInstance().getUserInfo().id,
                        AppSetting.getInstance().getUserInfo().name, AppSetting.getInstance().getUserInfo().url)));
                edtText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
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
        // Stops the MessageAdapter listening that was started in onCreate, and the snapshot
        // listener of initDatabase.
        super.onDestroy();
        if (adapter != null) {
            adapter.stopListening();
        }
        registration.remove();
        // Releases the banner created in initBannerFacebook.
        adView.destroy();
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @Override
    public void onChatPhotoUpload(String url) {
        // Photo messages are stored as ordinary text: a fixed marker followed by the uploaded url,
        // with the same sender fields as a typed message.
        database.collection("messages_loto").add(new FirebaseMessagePublic(":_PICTURE_:" + url,new FireBaseUser(AppSetting.getInstance().getUserInfo().id,
                AppSetting.getInstance().getUserInfo().name, AppSetting.getInstance().getUserInfo().url)));
        successLoadingToast();

    }

    @Override
    public void onBackPressed() {
        Rect r = new Rect();
        chatRootView.getWindowVisibleDisplayFrame(r);

        // Treats the keyboard as open when the part of the screen hidden below the visible frame
        // is more than 15% of the root height. Example: a root of 2000 and a frame bottom of 1200
        // give 800, above 300, so the keyboard is hidden. Otherwise back closes the photo panel,
        // then the emoji panel, and only then leaves the screen.
        int screenHeight = chatRootView.getRootView().getHeight();
        int keypadHeight = screenHeight - r.bottom;
        if (keypadHeight > screenHeight * 0.15) {
            UIUtils.hideKeyboard(this, chatRootView);
        } else {
            if (llPhoto.getVisibility() == View.VISIBLE) {
                llPhoto.setVisibility(View.GONE);
            } else if (llEmoji.getVisibility() == View.VISIBLE) {
                llEmoji.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }

        }

    }

    @Override
    public void onError(String error) {

    }

    @OnClick(R.id.ivPhoto)
    public void onPhotoClick() {
        // The emoji panel is closed first so that the two panels never show together.
        if (llEmoji.getVisibility() == View.VISIBLE) {
            llEmoji.setVisibility(View.GONE);
            ivEmoji.setBackgroundColor(Color.TRANSPARENT);
        }
        if (llPhoto.getVisibility() == View.GONE) {
            ivPhoto.setBackgroundColor(Color.parseColor("#55ffffff"));
            llPhoto.setVisibility(View.VISIBLE);
            // With permission already granted, the strip is cleared and reloaded from page 1 each
            // time the panel opens. Without it, the panel stays open while the permission result
            // decides whether to load or to close it again.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                pbPhoto.setVisibility(View.VISIBLE);
                currentPagePhoto = 1;
                photoChatAdapter.clear();
                presenter.loadPhoto(currentPagePhoto);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, LOAD_PHOTO_REQUEST_CODE);
            }
        } else {
            ivPhoto.setBackgroundColor(Color.TRANSPARENT);
            llPhoto.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOAD_PHOTO_REQUEST_CODE) {
            // An empty result array, which can come from a cancelled request, counts as a denial.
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
    public void onPhotoSelect(final String path) {
        // Asks for confirmation before uploading; YES starts the upload through the presenter and
        // shows a loading toast, while NO only closes the dialog.
        new AlertDialog.Builder(this).setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.upload_photo))
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.uploadChatFile(path);
                        showLoadingToast("Upload file");
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onLoadMessagesSuccess(List<ChatMsg> chatMsg) {

    }

    @Override
    public void onLoadPhotoSuccess(List<PhotoChat> photoChats) {
        pbPhoto.setVisibility(View.GONE);
        // A page of exactly 20 photos means more may follow, so paging stays enabled and the list
        // is set. A null or shorter page means the end was reached, so paging stops and checkLast
        // handles the final items.
        if (photoChats != null && photoChats.size() == 20) {
            loadingPhoto = true;
            isNextPhoto = true;
            photoChatAdapter.setPhotoPathList(photoChats);
        } else if (photoChats == null || photoChats.size() < 20) {
            loadingPhoto = false;
            isNextPhoto = false;
            photoChatAdapter.checkLast(photoChats);
        }
    }

    @OnClick(R.id.btnAddPost)
    public void scrollBottom() {
        // Jumps straight to the last message without animation.
        rvChat.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    protected int getMainContainerId() {
        return 0;
    }

    @Override
    public void onRemovePoint() {

    }
}
