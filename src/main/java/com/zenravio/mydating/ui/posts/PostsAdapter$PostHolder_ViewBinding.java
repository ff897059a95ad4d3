/*
 * Looks up each view field of a PostsAdapter.PostHolder by its resource id in the given item view
 * and assigns it, then clears those fields again on unbind. The constructor fills every field at
 * once. unbind may be called at most once afterward, because a second call finds the target
 * already cleared.
 */
package com.zenravio.mydating.ui.posts;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostsAdapter$PostHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private PostsAdapter.PostHolder target;

  public PostsAdapter$PostHolder_ViewBinding(PostsAdapter.PostHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of a different class throws, and the quoted
    // field name appears in that error message.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MyTextView_Lato_Bold.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", MyTextView_Lato_Light.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MyTextView_Lato_Bold.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", MyTextView_Lato_Light.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", MyTextView_Lato_Medium.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tvComments, "field 'tvComments'", MyTextView_Lato_Medium.class);
    target.wvImgPost = Utils.findRequiredViewAsType(source, R.id.wv_img_post, "field 'wvImgPost'", WebView.class);
    target.ivInPost = Utils.findRequiredViewAsType(source, R.id.ivInPost, "field 'ivInPost'", ImageView.class);
    target.tvVote = Utils.findRequiredViewAsType(source, R.id.tvVote, "field 'tvVote'", MyTextView_Lato_Medium.class);
  }

  @Override
  public void unbind() {
    PostsAdapter.PostHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the holder reference is dropped while the fields are still
    // nulled through the local copy.
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvViews = null;
    target.tvComments = null;
    target.wvImgPost = null;
    target.ivInPost = null;
    target.tvVote = null;
  }
}
