/*
 * Screen for writing a new post, or editing one passed in the intent under POST_ITEM. It shows the
 * user's avatar, name and points from AppSetting, and passes title and content to
 * AddPostPresenter, which answers through the AddPostView callbacks. Emoji clicks insert img HTML
 * at the cursor in the text. Uploaded photos collect as HTML in imgContent, show in a WebView
 * preview and are appended to the text only on share. Adding a photo runs through a permission
 * request, a system chooser and onActivityResult, which starts the upload.
 */
package com.zenravio.mydating.ui.posts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.model.Emoji;
import com.zenravio.mydating.model.Post;
import com.zenravio.mydating.ui.ads.AdsActivity;
import com.zenravio.mydating.ui.customfonts.EditText_Lato_Hairline;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.emoji.EmojiLayout;
import com.zenravio.mydating.ui.customfonts.emoji.EmojiListener;
import com.zenravio.mydating.utils.ImageUtils;
import com.zenravio.mydating.utils.PathUtil;
import com.zenravio.mydating.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URISyntaxException;

public class AddPostActivity extends BaseActivity implements AddPostView, PointDialog.PointListener, EmojiListener {
    /**
     * Request codes: UPLOAD_PHOTO identifies the picker result in onActivityResult, REQUEST_PHOTO
     * the permission result in onRequestPermissionsResult.
     */
    private static final int UPLOAD_PHOTO = 205;
    private static final int REQUEST_PHOTO = 215;
    public static final String POST_ITEM = "post";
    AddPostPresenter presenter;

    @BindView(R.id.tvShare)
    MyTextView_Lato_Bold tvShare;
    @BindView(R.id.ivUser)
    CircleImageView ivUser;
    @BindView(R.id.tvName)
    MyTextView_Lato_Bold tvName;
    @BindView(R.id.edtTitle)
    EditText_Lato_Hairline edtTitle;
    @BindView(R.id.edtContent)
    EditText_Lato_Hairline edtContent;
    @BindView(R.id.tvPoint)
    MyTextView_Lato_Light tvPoint;
    @BindView(R.id.llEmoji)
    EmojiLayout llEmoji;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.wv_image_upload)
    WebView wvImageUpload;

    /**
     * Non-null only in edit mode. It decides between updatePost and addPost, and whether onError
     * closes the screen.
     */
    Post post;
    /**
     * Holds the HTML of every photo uploaded so far. It starts empty, so onShare can always
     * concatenate it.
     */
    String imgContent = "";

    ImageView ivCurrent = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the dark and the light layout must contain every view AddPostActivity_ViewBinding
        // looks up, because its required lookups throw on a missing id.
        setContentView(AppSetting.getInstance().isDarkMode() ? R.layout.activity_add_post_dark: R.layout.activity_add_post);
        ImageUtils.showAvatarImage(AppSetting.getInstance().getUserInfo().url, this, ivUser);
        tvName.setText(AppSetting.getInstance().getUserInfo().name);
        // For example, 12 points shows as "12 point", the same format onUpdatePoint uses.
        tvPoint.setText(String.format("%d point", AppSetting.getInstance().getUserInfo().points));
        presenter = new AddPostPresenter(this, getSubscriptions());
        post = (Post) getIntent().getSerializableExtra(POST_ITEM);
        llEmoji.setListener(this);
        if(post != null){
            // Stored content marks line breaks with <br/>. They are turned into newlines so the
            // EditText shows real lines.
            post.content=  post.content.replace("<br/>", "\n");
            edtContent.setText(post.content);
            edtTitle.setText(post.title);
            tvShare.setText(getString(R.string.update));
            // The name colour follows the post's level: 0 user, 1 VIP, 2 admin. Any other level
            // keeps the layout's colour.
            if (post.level == 0)
                tvName.setTextColor(getResources().getColor(R.color.user_color));
            else if (post.level == 1)
                tvName.setTextColor(getResources().getColor(R.color.vip_color));
            else if (post.level == 2)
                tvName.setTextColor(getResources().getColor(R.color.admin_color));
            // online equal to 1 puts the online icon at the name's right end. Any other value
            // shows the offline icon.
            if (post.online == 1)
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_online, 0);
            else
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_offline, 0);
        }
    }

    @OnClick(R.id.tvShare)
    public void onShare() {
        // The minimum-length check counts the trimmed text plus the image HTML. A post with only
        // an uploaded photo passes even with empty text, while four typed characters and no photo
        // fail.
        String title = edtTitle.getText().toString().trim();
        String content  = edtContent.getText().toString().trim()+imgContent;
        if (content.length() < 5)
            UIUtils.showToast(this, getString(R.string.content_input));
        else {
            PointDialog pointDialog = new PointDialog();
            if (post != null) {
                presenter.updatePost(post.post_id, title, content);
            } else {
                presenter.addPost(title, content);
            }
            // The dialog stays up until a presenter callback (success or onError) dismisses it.
            showProgressDialog();
        }
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.btnPhoto)
    public void addPhoto() {
        // The permission request fires only when both read and write are missing. If either one is
        // granted, the picker opens directly.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PHOTO);
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The picked image comes back to onActivityResult under UPLOAD_PHOTO.
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), UPLOAD_PHOTO);
        }
    }

    @Override
    public void onError(String message) {

        // In edit mode any failure, including a failed photo upload, closes the screen with
        // RESULT_CANCELED. For a new post the screen stays open with its input.
        dismissProgressDialog();
        UIUtils.showToast(this, message);
        if (post != null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCreatePostSuccess(Post post) {
        dismissProgressDialog();
        // The toast fills point_added with 5. The post argument is not read.
        UIUtils.showToast(this, String.format(getString(R.string.point_added), 5));
        finish();
    }

    @Override
    public void onUpdatePostSuccess() {
        dismissProgressDialog();
        // RESULT_OK tells the opening screen the edit went through. The toast fills point_warning
        // with 1.
        UIUtils.showToast(this, String.format(getString(R.string.point_warning), 1));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onUpdatePoint(int point) {
        // Called after AddPostPresenter.addPoint has refreshed the profile. It shows the new total
        // in the same form as onCreate.
        dismissProgressDialog();
        tvPoint.setText(String.format("%d point", point));
    }
    @Override
    public void onUploadPhotoSuccess(String message,String path) {

        dismissProgressDialog();
        // Each upload appends a block like <br/><img src='URL'/><br/> to imgContent. The WebView
        // is then reloaded with every uploaded image so far, not only the latest.
        String content = "";
        content +=  "" + "<br/>";
        content +=  "<img src='"+ ImageUtils.getImageUrl(path) +"'"
                + "/>";
        content +=  "<br/>";
        imgContent += content;
        wvImageUpload.setVisibility(View.VISIBLE);
        // Only the text and background colours differ by theme. The CSS max-width of 100% keeps
        // wide images within the WebView.
        if(AppSetting.getInstance().isDarkMode())
        {
            wvImageUpload.setBackgroundColor(App.getContext().getResources().getColor(R.color.dddd));
            wvImageUpload.loadDataWithBaseURL(null, "<style>body{color: #ffffff;} img{display: inline;height: auto;max-width: 100%;}</style>"+ imgContent.toString(), "text/html", "UTF-8", null);
        }
        else
        {
            wvImageUpload.setBackgroundColor(App.getContext().getResources().getColor(R.color.white));
            wvImageUpload.loadDataWithBaseURL(null, "<style>body{color: #000000;} img{display: inline;height: auto;max-width: 100%;}</style>"+ imgContent.toString(), "text/html", "UTF-8", null);
        }
    }

    /**
     * Answers PointDialog.PointListener by opening AdsActivity.
     */
    @Override
    public void onBuyPoint() {
        startActivity(new Intent(this, AdsActivity.class));
    }

    @Override
    protected int getMainContainerId() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks are ignored.
        if (requestCode == UPLOAD_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                String path = null;
                try {
                    // PathUtil turns the picked content Uri into a file path. A null or blank path
                    // returns here without an upload or a progress dialog.
                    path = PathUtil.getPath(this, data.getData());
                    if (path == null || path.trim().isEmpty()) {
                        return;
                    }
                    presenter.uploadPhoto(path);
                    // Dismissed later by onUploadPhotoSuccess or onError.
                    showProgressDialog();
                } catch (URISyntaxException e) {
                    // The exception is only printed, and no upload starts.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is READ_EXTERNAL_STORAGE as it comes first in
        // addPhoto's request.
        if (requestCode == REQUEST_PHOTO && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), UPLOAD_PHOTO);
        } else if (requestCode == REQUEST_PHOTO) {
            // A denial shows a toast. Results for other request codes are left to super.
            UIUtils.showToast(this, "We dont have permission to continue");
        }
    }

    @Override
    public void onEmojiItemClick(Emoji emoji) {
        // An emoji becomes a 90px img tag between <br/> tags, written into the editable text
        // itself, unlike photos, which go to imgContent.
        String content = "";
        content +=  "" + "<br/>";
        content +=  "<img src='"+ emoji.url +"'"
                + " width='90px' height='90px'/>";
        content +=  "<br/>";

        // Selection positions can be -1 with no cursor, so both are clamped to 0. min and max
        // handle a backward selection: selection 8..3 replaces characters 3 to 8, and with no
        // cursor the tag is inserted at 0.
        int start = Math.max(edtContent.getSelectionStart(), 0);
        int end = Math.max(edtContent.getSelectionEnd(), 0);
        edtContent.getText().replace(Math.min(start, end), Math.max(start, end),
                content, 0, content.length());
    }

    @Override
    public void onBackPressed() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // Example: with a 2000px root and a visible bottom at 1200, the hidden 800 exceeds 300, so
        // back hides the keyboard instead of leaving.
        int screenHeight = rootView.getRootView().getHeight();
        // A large hidden area at the bottom means the soft keyboard is open
        if (screenHeight - r.bottom > screenHeight * 0.15) {
            UIUtils.hideKeyboard(this, rootView);
        } else
            super.onBackPressed();
    }
}
