/*
 * Runs a shared chat room backed by the Firestore collection "messages_xyz". onCreate inflates a
 * light or dark layout and sets up the text input and photo strip in init. It then opens a query
 * on the latest 200 messages by messageTime, which a snapshot listener and the MessageAdapter both
 * use. Typed text (from the keyboard's done action or the send icon) and uploaded photo URLs are
 * written as new FirebaseMessagePublic documents with the current user's id, name and url. Photo
 * thumbnails are paged in through ChatPresenter, with loadingPhoto and isNextPhoto deciding when
 * another page may be requested, and onDestroy stops the adapter, removes the listener and
 * destroys the banner.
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

/**
 * Implements ChatView so the ChatPresenter built with this activity can report photo pages and
 * uploads back, and PhotoChatListener so the thumbnail strip can report a chosen photo.
 */
public class XyzRoomActivity extends BaseActivity implements ChatView, PhotoChatAdapter.PhotoChatListener {
    /**
     * Matched in onRequestPermissionsResult to pick out the storage-permission reply that opens
     * the photo strip.
     */
    private final static int LOAD_PHOTO_REQUEST_CODE = 77;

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
    @BindView(R.id.tvName)
    MyTextView tvName;
    @BindView(R.id.ivUser)
    CircleImageView ivUser;
    @BindView(R.id.chatRootView)
    RelativeLayout chatRootView;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.layout_contain_ads)
    LinearLayout layoutContainAds;
    @BindView(R.id.bar)
    Toolbar toolbar;
    @BindView(R.id.btnAddPost)
    FloatingActionButton btnAddPost;

    MessageAdapter adapter;
    PhotoChatAdapter photoChatAdapter;
    ChatPresenter presenter;


    /**
     * Built in initDatabase and handed to MessageAdapter in onCreate, so initDatabase has to run
     * before the adapter is created.
     */
    Query query;
    /**
     * Kept so onDestroy can detach the snapshot listener.
     */
    ListenerRegistration registration;
    FirebaseFirestore database;
    /**
     * Scroll bookkeeping for the photo strip; currentPagePhoto is 1-based and is reset to 1 each
     * time the strip is reopened or permission is granted.
     */
    int currentPagePhoto, visibleItemCountPhoto, totalItemCountPhoto, pastVisiblesItemsPhoto;
    /**
     * loadingPhoto is cleared as soon as a page is requested and set again only when a full page
     * arrives, so a burst of scroll events asks for one page; isNextPhoto turns false once a short
     * page shows there is nothing more.
     */
    boolean loadingPhoto = true, isNextPhoto = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is picked once per creation from the dark-mode setting, and the send icon is
        // then tinted to match that theme.
        setContentView(AppSetting.getInstance().isDarkMode() ? R.layout.activity_chat_dark : R.layout.activity_chat);
        if (AppSetting.getInstance().isDarkMode()) {
            ivSend.setColorFilter(getResources().getColor(R.color.dark), PorterDuff.Mode.SRC_ATOP);
        } else {
            ivSend.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        }
        init();
        // Sets database and query; the adapter below is built from query and the send handlers
        // from init post through database, so this must come before both are used.
        initDatabase();
        adapter = new MessageAdapter(this, query);
        rvChat.setAdapter(adapter);
        if (adapter != null) {
            adapter.startListening();
        }
        initBannerFacebook();
    }

    /**
     * Kept so onDestroy can release the banner.
     */
    private AdView adView;

    /**
     * Puts a 50dp-high banner into layoutContainAds and requests an ad; only a successful load
     * changes the screen, by hiding the toolbar, while errors and the other callbacks do nothing.
     */
    private void initBannerFacebook() {
        adView = new AdView(App.getContext(), "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Add the ad to its container
        layoutContainAds.addView(adView);

        // Request an ad
        adView.loadAd();
        adView.setAdListener(new com.facebook.ads.AdListener() {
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

    /**
     * Sets a fixed room title, hides the emoji toggle, turns the keyboard's done action into a
     * post, and builds the horizontal photo strip with paging; presenter is created here, so it
     * exists before any scroll can request a page.
     */
    private void init() {
        tvName.setText("Từ A đến Z");
        rvChat.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ivEmoji.setVisibility(View.GONE);
        edtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the done action is consumed by returning true; any other action returns
                // false so its default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String textNew = edtText.getText().toString().trim();
                    if (textNew != null) {
                        try {
                            // Whitespace-only input trims to empty and posts nothing; if building
                            // or adding the message throws, the exception is printed and the typed
                            // text stays in the field because the clear comes after add.
                            if (!textNew.isEmpty()) {
                                database.collection("messages_xyz")
                                        .add(new FirebaseMessagePublic(textNew,
                                                new FireBaseUser(AppSetting.getInstance().getUserInfo().id,
                                                        AppSetting.getInstance().getUserInfo().name,
                                                        AppSetting.getInstance().getUserInfo().url)));
                                edtText.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
        presenter = new ChatPresenter(this, getSubscriptions());
        // Requests the next page once the last loaded item is on screen. Example: 5 visible
        // children, first visible at 15, 20 items gives 5 + 15 >= 20, so loadingPhoto is cleared
        // and page 2 is requested; later scroll events are ignored until onLoadPhotoSuccess sets
        // loadingPhoto again.
        rvPhoto.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Leftward scrolls are never checked, so they can't trigger a load.
                if (dx > 0) { //check for scroll right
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

    /**
     * Makes the snapshot listener refresh and jump to the bottom just once.
     */
    private boolean isFirst = true;

    private void initDatabase() {
        // Firestore
        database = FirebaseFirestore.getInstance();
        // orderBy followed by limitToLast(200) keeps the 200 newest messages in ascending time
        // order, so the newest ends up at the bottom of the list.
        query = database.collection("messages_xyz")
                .orderBy("messageTime")
                .limitToLast(200);
        registration = query.addSnapshotListener(new com.google.firebase.firestore.EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot querySnapshot, FirebaseFirestoreException e) {
                // A null or empty snapshot, or one with a single message, leaves isFirst true, so
                // the first later snapshot with two or more messages still does the initial jump;
                // after that, live updates are left to the adapter.
                if (querySnapshot != null && !querySnapshot.isEmpty() && isFirst) {
                    if (querySnapshot != null && querySnapshot.size() > 1 && adapter != null) {
                        isFirst = false;
                        adapter.onDataChanged();
                        // Targets the last index, e.g. 200 messages scroll to position 199.
                        rvChat.smoothScrollToPosition(querySnapshot.size() - 1);
                    }
                }
            }
        });
    }

    @Override
    protected int getMainContainerId() {
        return 0;
    }

    /**
     * Same posting path as the done action, reached from the send icon; empty or whitespace-only
     * text is rejected before any Firestore call.
     */
    @OnClick(R.id.ivSend)
    public void onSend() {
        if (!edtText.getText().toString().trim().isEmpty()) {
            String textNew = edtText.getText().toString().trim();
            if (textNew != null) {
                try {
                    if (!textNew.isEmpty()) {
                        database.collection("messages_xyz")
                                .add(new FirebaseMessagePublic(textNew,
                                        new FireBaseUser(AppSetting.getInstance().getUserInfo().id,
                                                AppSetting.getInstance().getUserInfo().name,
                                                AppSetting.getInstance().getUserInfo().url)));
                        edtText.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        // Stops adapter listening and removes the snapshot listener so no message callbacks arrive
        // after the activity is gone, then releases the banner.
        super.onDestroy();
        if (adapter != null) {
            adapter.stopListening();
        }
        registration.remove();
        adView.destroy();
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    /**
     * Posts the uploaded photo into the same collection as typed text, storing the text
     * ":_PICTURE_:" followed by the URL, then switches the loading toast to success.
     */
    @Override
    public void onChatPhotoUpload(String url) {
        database.collection("messages_xyz")
                .add(new FirebaseMessagePublic(":_PICTURE_:" + url,
                        new FireBaseUser(AppSetting.getInstance().getUserInfo().id,
                                AppSetting.getInstance().getUserInfo().name,
                                AppSetting.getInstance().getUserInfo().url)));
        successLoadingToast();
    }

    /**
     * Back closes things in a fixed order: the keyboard first, then the photo strip, then the
     * emoji panel, and only then leaves the activity.
     */
    @Override
    public void onBackPressed() {
        Rect r = new Rect();
        chatRootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = chatRootView.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - r.bottom;

        // Keyboard detection example: root height 2000 and visible frame bottom 1200 give
        // keypadHeight 800, above 2000 * 0.15 = 300, so the keyboard is treated as open and hidden
        // instead.
        if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
            // keyboard is opened
            UIUtils.hideKeyboard(XyzRoomActivity.this, chatRootView);

        } else {
            // keyboard is closed
            if (llPhoto.getVisibility() == View.VISIBLE) {
                llPhoto.setVisibility(View.GONE);
            } else {
                if (llEmoji.getVisibility() == View.VISIBLE) {
                    llEmoji.setVisibility(View.GONE);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Toggles the photo strip after closing the emoji panel. Opening highlights the icon; if
     * read-storage permission is held it shows the progress bar, clears the adapter and loads page
     * 1, otherwise it asks and continues in onRequestPermissionsResult.
     */
    @OnClick(R.id.ivPhoto)
    public void onPhotoClick() {
        if (llEmoji.getVisibility() == View.VISIBLE) {
            llEmoji.setVisibility(View.GONE);
            ivEmoji.setBackgroundColor(Color.TRANSPARENT);
        }
        // Any visibility other than GONE, INVISIBLE included, counts as open and closes the strip.
        if (llPhoto.getVisibility() != View.GONE) {
            ivPhoto.setBackgroundColor(Color.TRANSPARENT);
            llPhoto.setVisibility(View.GONE);
        } else {
            ivPhoto.setBackgroundColor(Color.parseColor("#55ffffff"));
            llPhoto.setVisibility(View.VISIBLE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                pbPhoto.setVisibility(View.VISIBLE);
                currentPagePhoto = 1;
                photoChatAdapter.clear();
                presenter.loadPhoto(currentPagePhoto);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        LOAD_PHOTO_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOAD_PHOTO_REQUEST_CODE) {
            // An empty grantResults counts as denied, which shows a toast, resets the icon and
            // closes the strip.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pbPhoto.setVisibility(View.VISIBLE);
                currentPagePhoto = 1;
                photoChatAdapter.clear();
                presenter.loadPhoto(currentPagePhoto);
            } else {
                UIUtils.showToast(XyzRoomActivity.this, "You dont have permission");
                ivPhoto.setBackgroundColor(Color.TRANSPARENT);
                llPhoto.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for confirmation first; only YES passes the path to presenter.uploadChatFile and shows
     * a loading toast that onChatPhotoUpload later turns into a success toast.
     */
    @Override
    public void onPhotoSelect(String path) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.upload_photo))
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.uploadChatFile(path);
                        showLoadingToast("Upload file");
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * A page of exactly 20 counts as full and re-enables paging through setPhotoPathList; null or
     * fewer than 20 ends paging and goes through checkLast. A list longer than 20 matches neither
     * branch, so nothing is added and the flags stay as they were.
     */
    @Override
    public void onLoadPhotoSuccess(List<PhotoChat> list) {
        pbPhoto.setVisibility(View.GONE);
        if (list != null && list.size() == 20) {
            loadingPhoto = true;
            isNextPhoto = true;
            photoChatAdapter.setPhotoPathList(list);
        } else {
            if (list == null || list.size() < 20) {
                loadingPhoto = false;
                isNextPhoto = false;
                photoChatAdapter.checkLast(list);
            }
        }
    }

    /**
     * Messages reach the list through the Firestore query held by the adapter, so this ChatView
     * callback has nothing to do here.
     */
    @Override
    public void onLoadMessagesSuccess(List<ChatMsg> messages) {

    }


    @Override
    public void onRemovePoint() {

    }


    /**
     * Jumps without animation to the adapter's last position, the newest message.
     */
    @OnClick(R.id.btnAddPost)
    public void scrollBottom() {
        rvChat.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onError(String error) {

    }
}
