/*
 * Feeds a RecyclerView of posts from one list in which null entries stand for non-post rows. A
 * null can be an ad slot between posts, a trailing footer while more pages may follow, or a lone
 * entry for the empty state. setPostList and checkLast add these placeholders, and getItemViewType
 * reads their positions back to pick the row type that onCreateViewHolder inflates. Only post rows
 * are bound with data. Each post holder reads its post back from a view tag and reports taps
 * through the PostListener passed to the adapter.
 */
package com.zenravio.mydating.ui.posts;

import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenravio.mydating.R;
import com.zenravio.mydating.api.AppSettingConstants;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.model.Post;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;
import com.zenravio.mydating.utils.DateUtils;
import com.zenravio.mydating.utils.FanAdsUtils;
import com.zenravio.mydating.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class PostsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Posts in display order with null placeholders mixed in. setPostList may swap in the caller's
     * list instead of copying into this one.
     */
    List<Post> postList = new ArrayList<>();
    private PostListener listener;

    public PostsAdapter(PostListener listener) {
        this.listener = listener;
    }

    public void clear() {
        postList.clear();
        notifyDataSetChanged();
    }

    /**
     * Called when a page returns no posts. If rows exist and the last one is null, that trailing
     * placeholder is removed so no footer stays. With no rows at all, a single null is added,
     * which getItemViewType shows as the header.
     */
    public void checkLast() {
        int size = postList.size();
        if (size > 0) {
            if (postList.size() > 0 && postList.get(size - 1) == null) {
                postList.remove(size - 1);
                notifyItemRemoved(size - 1);
            }
        } else {
            postList.add(null);
            notifyDataSetChanged();
        }
    }

    public void setPostList(List<Post> postList) {
        int size = this.postList.size();
        // Compared against the page as received, before ad placeholders are added below. A full
        // page is taken to mean another page may follow.
        boolean full = postList != null && postList.size() == AppSettingConstants.PAGE_SIZE;
        // insert a null placeholder for a native ad every 5 items
        if (postList != null && postList.size() > 0) {
            // The loop inserts into the caller's list while walking it, so each insert shifts
            // later posts and the bound is re-read. For 10 posts, i=5 inserts a null after p4
            // (size 11) and i=10 inserts one after p8 (size 12). i=15 then stops, giving p0–p4,
            // null, p5–p8, null, p9.
            for (int i = 0; i < postList.size(); i += 5) {
                if (i != 0) {
                    postList.add(i, null);
                }
            }
        }

        if (size > 0) {
            if (full) { // meant that have next items
                // Inserted at size - 1, ahead of the existing last entry, so that entry (the
                // footer) stays last.
                this.postList.addAll(size - 1, postList);
                notifyItemRangeInserted(size - 1, postList.size());
            } else {
                // Last page: the existing last entry is dropped first and the posts are appended,
                // so the list ends with a post. The insert notification starts at size - 1, the
                // index the first new entry now occupies.
                this.postList.remove(size - 1);
                notifyItemRemoved(size - 1);
                this.postList.addAll(postList);
                notifyItemRangeInserted(size - 1, postList.size());
            }
        } else {
            // First page: a full page gets a null appended as its footer, and the caller's list
            // becomes the adapter's list.
            if (full) {
                postList.add(null);
                this.postList = postList;
                notifyDataSetChanged();
            } else {
                if (postList != null && postList.size() > 0) {
                    this.postList = postList;
                    notifyDataSetChanged();
                } else {
                    this.postList.add(null);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Row types returned by getItemViewType. onCreateViewHolder treats any value other than ITEM,
     * HEADER and NATIVE_ADS as a footer.
     */
    private static final int NATIVE_ADS = 4;

    private static final int ITEM = 1;
    private static final int FOOTER = 2;
    private static final int HEADER = 3;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Dark mode is read at each holder creation, so holders already made keep the layout they
        // were inflated with.
        if (viewType == ITEM) {
            if (AppSetting.getInstance().isDarkMode()) {
                return new PostsAdapter.PostHolder(listener, postList, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts_dark, parent, false));
            } else {
                return new PostsAdapter.PostHolder(listener, postList, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts, parent, false));
            }
        } else if (viewType == HEADER) {
            return new PostsAdapter.HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_header, parent, false));
        } else if (viewType == NATIVE_ADS) {
            if (AppSetting.getInstance().isDarkMode()) {
                return new PostsAdapter.NativeAdsFanHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_fan_post_dark, parent, false));
            } else {
                return new PostsAdapter.NativeAdsFanHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_fan_post_light, parent, false));
            }
        } else {
            return new PostsAdapter.FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header, footer and ad holders need nothing per position, so only post holders are bound.
        if (holder instanceof PostsAdapter.PostHolder) {
            ((PostsAdapter.PostHolder) holder).bind(postList.get(position), position);
        }
    }

    /**
     * Checks run in order. A null that is the only entry is the header, and a null in the last
     * position with a row before it is the footer. Any other null is an ad slot. For [p0, p1,
     * null], position 2 is FOOTER; for [null], position 0 is HEADER.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && postList.get(position) == null && postList.size() == 1)
            return HEADER;
        if (position == postList.size() - 1 && postList.get(position) == null && position > 0)
            return FOOTER;
        else if (postList.get(position) == null) return NATIVE_ADS;
        return ITEM;
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }


    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * The native ad is requested once, when the holder is created, so rebinding a recycled ad row
     * requests nothing new.
     */
    static class NativeAdsFanHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutContainAds;

        public NativeAdsFanHolder(View itemView) {
            super(itemView);
            layoutContainAds = itemView.findViewById(R.id.layout_contain_ads);
            FanAdsUtils.getInstant(App.getContext()).loadNativeAd(layoutContainAds);
        }
    }


    static class PostHolder extends RecyclerView.ViewHolder {
        /**
         * Listener and list are held weakly, so the holder does not keep them alive. The row tap
         * checks the listener for null before use.
         */
        WeakReference<PostListener> listener;
        WeakReference<List<Post>> listWeakReference;

        public PostHolder(PostListener listener, List<Post> posts, View itemView) {
            super(itemView);
            this.listener = new WeakReference<>(listener);
            listWeakReference = new WeakReference<>(posts);
            // Fills the @BindView fields below. It must run before tvVote gets its click listener.
            ButterKnife.bind(this, itemView);
            isDarkMode = AppSetting.getInstance().isDarkMode();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current post is read from the tag that bind sets on tvName, so a tap
                    // before any bind finds null and is ignored.
                    Post p = (Post) tvName.getTag();
                    if (p != null && PostHolder.this.listener != null && PostHolder.this.listener.get() != null) {
                        PostHolder.this.listener.get().onPostClick(p);
                    }
                }
            });
            tvVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Post p = (Post) tvName.getTag();
                    // Taps on the user's own post are ignored. Otherwise the listener is called,
                    // and the icon is chosen from vote_id as read after that call. A positive
                    // vote_id shows the outline icon and any other value shows the filled one, the
                    // reverse of the mapping in bind.
                    if (p.user_id != AppSetting.getInstance().getUserInfo().id) {
                        PostHolder.this.listener.get().onVoteClick(p);
                        if (p.vote_id > 0) {
                            tvVote.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppSetting.getInstance().isDarkMode() ? R.drawable.ic_favorite_border_black_18dp : R.drawable.ic_favorite_border_black_24dp, 0);
                        } else {
                            tvVote.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppSetting.getInstance().isDarkMode() ? R.drawable.ic_favorite_black_18dp : R.drawable.ic_favorite_accent_24dp, 0);
                        }
                    }
                }
            });
        }

        @BindView(R.id.ivUser)
        CircleImageView ivUser;
        @BindView(R.id.tvName)
        MyTextView_Lato_Bold tvName;
        @BindView(R.id.tvTime)
        MyTextView_Lato_Light tvTime;
        @BindView(R.id.tvTitle)
        MyTextView_Lato_Bold tvTitle;
        @BindView(R.id.tvContent)
        MyTextView_Lato_Light tvContent;
        @BindView(R.id.tvViews)
        MyTextView_Lato_Medium tvViews;
        @BindView(R.id.tvComments)
        MyTextView_Lato_Medium tvComments;

        @BindView(R.id.wv_img_post)
        WebView wvImgPost;

        @BindView(R.id.ivInPost)
        ImageView ivInPost;
        @BindView(R.id.tvVote)
        MyTextView_Lato_Medium tvVote;

        boolean isDarkMode = false;


        /**
         * Holders are recycled, so anything not set here keeps the previous post's value. That
         * covers the name color for a level outside 0–2 and the name when it is null. A null or
         * empty url clears the avatar.
         */
        public void bind(Post item, int position) {
            if (item != null) {
                tvName.setTag(item);
                // Name color by level: level 0 follows dark mode, while levels 1 and 2 get their
                // own colors.
                if (item.level == 0) {
                    if (AppSetting.getInstance().isDarkMode()) {
                        tvName.setTextColor(tvName.getResources().getColor(R.color.white));
                    } else {
                        tvName.setTextColor(tvName.getResources().getColor(R.color.user_color));
                    }
                } else if (item.level == 1) {
                    tvName.setTextColor(tvName.getResources().getColor(R.color.vip_color));
                } else if (item.level == 2) {
                    tvName.setTextColor(tvName.getResources().getColor(R.color.admin_color));
                }
                // A title that is null or only whitespace hides the title view instead of leaving
                // blank space.
                if (item.title != null) {
                    if (!item.title.trim().isEmpty()) {
                        tvTitle.setText(item.title);
                        tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setVisibility(View.GONE);
                    }
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                if (item.name != null)
                    tvName.setText(item.name);
                tvTime.setText(DateUtils.getDisplayTime(tvTime.getContext(), item.time_updated));
                Document doc = Jsoup.parse(item.content);
                doc.selectFirst("img");

                Log.d("Alex Doe", doc.toString());
                // The post image is shown only when getFirstImg returns a non-empty value;
                // otherwise the view is removed from layout.
                if (item.getFirstImg() != null && !item.getFirstImg().isEmpty()) {
                    ImageUtils.showImage(item.getFirstImg(), App.getContext(), ivInPost);
                    ivInPost.setVisibility(View.VISIBLE);

                } else {
                    ivInPost.setVisibility(View.GONE);
                }

                tvVote.setText("" + item.votes);

                // A positive vote_id marks a post already voted on and shows the filled icon.
                if (item.vote_id > 0) {
                    tvVote.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppSetting.getInstance().isDarkMode() ? R.drawable.ic_favorite_black_18dp : R.drawable.ic_favorite_accent_24dp, 0);
                } else {
                    tvVote.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppSetting.getInstance().isDarkMode() ? R.drawable.ic_favorite_border_black_18dp : R.drawable.ic_favorite_border_black_24dp, 0);
                }

                // HTML is rendered only on API 24 and above, where fromHtml takes a flags
                // argument. Older versions show getTextContent as plain text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent.setText(Html.fromHtml(item.getTextContent(), 0));
                } else {
                    tvContent.setText(item.getTextContent());
                }

                Log.d("Alex Doe", "----------------------------------");

                if (item.url != null && !item.url.isEmpty()) {
                    ImageUtils.showAvatarImage(item.url, App.getContext(), ivUser);
                } else {
                    ImageUtils.clearImage(App.getContext(), ivUser);
                }
                tvComments.setText("" + item.comments);

                // Counts of 1000 and up are shortened to thousands plus one hundreds digit. 12345
                // gives n=12, r=3 and "12K3"; 12050 gives r=0 and just "12K".
                if (item.views < 1000) {
                    tvViews.setText("" + item.views);
                } else {
                    int n = item.views / 1000;
                    int r = (item.views - (n * 1000)) / 100;
                    String temp = String.format("%dK", n);
                    if (r > 0) {
                        temp = String.format("%dK%d", n, r);
                    }
                    tvViews.setText(temp);
                }
            }
        }
    }

    /**
     * Implemented by the screen hosting the list. PostHolder calls onPostClick for a row tap and
     * onVoteClick for a vote tap on another user's post.
     */
    public interface PostListener {
        void onPostClick(Post item);

        void onVoteClick(Post item);

    }
}
