/*
 * Connects AddPostActivity's @BindView fields and @OnClick methods to views in its layout, and
 * undoes this in unbind. The one-argument constructor searches the window's decor view. Every
 * lookup uses ButterKnife's required variants, which throw if an id is missing or the view has
 * another type. Clicks go through DebouncingOnClickListener, which drops a second click arriving
 * while one is still being handled. The three clickable views are kept in fields only so unbind
 * can detach their listeners.
 */
package com.zenravio.mydating.ui.posts;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.EditText_Lato_Hairline;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.emoji.EmojiLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddPostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private AddPostActivity target;

  private View view7f090292;

  private View view7f09013d;

  private View view7f090069;

  @UiThread
  public AddPostActivity_ViewBinding(AddPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPostActivity_ViewBinding(final AddPostActivity target, View source) {
    this.target = target;

    View view;
    // tvShare is both a bound field and a click target, so it is looked up once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onShare'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", MyTextView_Lato_Bold.class);
    view7f090292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MyTextView_Lato_Bold.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText_Lato_Hairline.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText_Lato_Hairline.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", MyTextView_Lato_Light.class);
    target.llEmoji = Utils.findRequiredViewAsType(source, R.id.llEmoji, "field 'llEmoji'", EmojiLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.wvImageUpload = Utils.findRequiredViewAsType(source, R.id.wv_image_upload, "field 'wvImageUpload'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    view7f09013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhoto, "method 'addPhoto'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPostActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared, so it no longer references these views after
    // unbinding.
    target.tvShare = null;
    target.ivUser = null;
    target.tvName = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.tvPoint = null;
    target.llEmoji = null;
    target.rootView = null;
    target.wvImageUpload = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f09013d.setOnClickListener(null);
    view7f09013d = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
  }
}
