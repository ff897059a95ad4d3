/*
 * Backs the paged user list. setUserPhotoList appends each page, mixing users with null markers,
 * and getItemViewType decides from a null's position whether it is the empty-list header, the
 * load-more footer or a native ad slot. Only user rows are bound with data. Block and nearby modes
 * are copied into each UserHolder when it is created. A UserHolder either reports an unblock
 * request to the BlockListener or opens the tapped user's profile, gated by the viewer's level and
 * points.
 */
package com.zenravio.mydating.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.api.AppSettingConstants;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.ads.AdsActivity;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.posts.PointDialog;
import com.zenravio.mydating.ui.profile.ProfileActivity;
import com.zenravio.mydating.utils.DateUtils;
import com.zenravio.mydating.utils.FanAdsUtils;
import com.zenravio.mydating.utils.ImageUtils;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW = 1;
    private static final int FOOTER_VIEW = 2;
    private static final int HEADER_VIEW = 3;
    private static final int NATIVE_ADS_FAN = 4;
    BlockListener blockListener;
    int nearByMode=0;
    int blockMode = 0;
    /**
     * Holds users and null markers side by side; a null stands for an ad, the footer or the header
     * depending on where it sits.
     */
    private List<UserInfo> userPhotoList = new ArrayList<>();

    public void setBlockListener(BlockListener blockListener) {
        this.blockListener = blockListener;
    }

    public interface BlockListener {
        void onRemoveBlock(int userId);
    }

    /**
     * Read only when a UserHolder is created, so it must be set before rows appear; holders that
     * already exist keep the value they were given, and setNearByMode follows the same rule.
     */
    public void setBlockMode(int blockMode) {
        this.blockMode = blockMode;
    }

    /**
     * Walks the whole list, skipping null markers, and compares ids as strings; pos ends up as
     * indexOf of the last matching entry, and nothing changes when no entry matches.
     */
    public void removeUser(String userId) {
        int pos = -1;
        for (UserInfo userInfo : userPhotoList) {
            if (userInfo != null && String.valueOf(userInfo.id).equals(userId))
                pos = userPhotoList.indexOf(userInfo);
        }
        if (pos >= 0) {
            userPhotoList.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public void setNearByMode(int nearByMode) {
        this.nearByMode = nearByMode;
    }

    public void setUserPhotoList(List<UserInfo> list) {
        // A page exactly PAGE_SIZE long is taken to mean more pages may follow, which earns it a
        // footer marker.
        boolean full = list != null && list.size() == AppSettingConstants.PAGE_SIZE;
        if (list != null) {
            // Inserts an ad marker at every fifth index after the first while the list grows. For
            // 10 users, nulls go in at 5 and then at 10, giving 5 users, an ad, 4 users, an ad, 1
            // user. An insert only happens while i is below the current size, so an ad marker
            // always has a user after it.
            for (int i = 0; i < list.size(); i += 5) {
                if (i != 0)
                    list.add(i, null);
            }
        }
        // Appending a later page: the last entry is removed as the previous page's footer, then
        // the new page, with its own footer when full, is inserted from that slot.
        if (userPhotoList != null && userPhotoList.size() > 0) {
            if (full) {
                list.add(null);
            }
            //add loadmore
            int positionStart = userPhotoList.size() - 1;
            userPhotoList.remove(positionStart);
            notifyItemRemoved(positionStart);
            userPhotoList.addAll(list);
            notifyItemRangeInserted(positionStart, list.size());
        } else {
            this.userPhotoList = list;
            if (full)
                this.userPhotoList.add(null);
            notifyDataSetChanged();
        }
    }

    /**
     * An empty list gets a single null, which getItemViewType shows as the empty-state header; a
     * list whose last entry is null loses it, so the load-more footer disappears.
     */
    public void checkLast(List<UserInfo> list) {
        if (userPhotoList != null && userPhotoList.size() == 0) {
            //header
            userPhotoList.add(null);
            notifyDataSetChanged();
        } else if (userPhotoList != null && userPhotoList.size() > 0) {
            if (userPhotoList.get(getItemCount() - 1) == null) {
                userPhotoList.remove(getItemCount() - 1);
                notifyDataSetChanged();
            }
        }
    }

    public void clearData() {
        userPhotoList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The dark or light layout is chosen when a holder is created, so rows that already exist
        // keep their theme.
        if (viewType == ITEM_VIEW) {
            if(AppSetting.getInstance().isDarkMode()) {
                return new UserHolder(blockListener, blockMode,nearByMode,LayoutInflater.from(App.getContext()).inflate(R.layout.item_user_list_dark, parent, false));
            }else
                return new UserHolder(blockListener, blockMode,nearByMode,LayoutInflater.from(App.getContext()).inflate(R.layout.item_user_list, parent, false));
        }else if (viewType == HEADER_VIEW){
            return new HeaderHolder(LayoutInflater.from(App.getContext()).inflate(R.layout.view_header_empty_list, parent, false));
        } else if(viewType==NATIVE_ADS_FAN) {
            if(AppSetting.getInstance().isDarkMode())
                return  new NativeAdsFanDarkHolder(LayoutInflater.from(App.getContext()).inflate(R.layout.item_native_ads_fan_dark, parent, false));
            else
                return  new NativeAdsFanDarkHolder(LayoutInflater.from(App.getContext()).inflate(R.layout.item_native_ads_fan_light, parent, false));
        }else {
            // getItemViewType can only leave FOOTER_VIEW for this branch, so it gets the footer
            // layout.
            return new FooterHolder(LayoutInflater.from(App.getContext()).inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header, footer and ad holders carry nothing per position, so only user rows are bound.
        if (holder instanceof UserHolder) {
            ((UserHolder) holder).bind(userPhotoList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return userPhotoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: a trailing null after position 0 is the footer, a lone null at
        // position 0 is the header, and any other null is an ad. For [u, null, u, null], position
        // 1 is an ad and position 3 is the footer.
        if (position > 0 && (position == getItemCount() - 1) && userPhotoList != null && userPhotoList.size() > 0) {
            //footer
            if (userPhotoList.get(getItemCount() - 1) == null) {
                return FOOTER_VIEW;
            }
        }
        if(position==0&& userPhotoList != null && userPhotoList.size() == 1){
            if (userPhotoList.get(0) == null)
            return HEADER_VIEW;
        }else  if (userPhotoList.get(position) == null) {
            return NATIVE_ADS_FAN;
        }
        return ITEM_VIEW;
    }
    static class NativeAdsFanLightHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutContainAds;
        public NativeAdsFanLightHolder(View view) {
            super(view);
            this.layoutContainAds = view.findViewById(R.id.layout_contain_ads);
            FanAdsUtils.getInstant(App.getContext()).loadNativeAd(this.layoutContainAds);
        }
    }

    /**
     * The native ad is loaded once, when the holder is created, and not on each bind, so reusing
     * the holder starts no new load.
     */
    static class NativeAdsFanDarkHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutContainAds;
        public NativeAdsFanDarkHolder(View view) {
            super(view);
            this.layoutContainAds = view.findViewById(R.id.layout_contain_ads);
            FanAdsUtils.getInstant(App.getContext()).loadNativeAd(this.layoutContainAds);
        }
    }
    static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View v) {
            super(v);
        }
    }
    static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View v) {
            super(v);
        }
    }

    static class UserHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.ivUser)
        RoundedImageView ivUser;
        @BindView(R.id.tvName)
        MyTextView_Lato_Bold tvName;
        @BindView(R.id.tvAge)
        MyTextView_Lato_Light tvAge;
        @BindView(R.id.tvDistance)
        MyTextView_Lato_Light tvDistance;
        @BindView(R.id.tvAdress)
        MyTextView_Lato_Light tvAdress;
        @BindView(R.id.tvBlock)
        MyTextView_Lato_Light tvBlock;

        /**
         * The listener is weakly held, so the holder does not keep it alive; once it is collected,
         * taps on the block view do nothing.
         */
        WeakReference<BlockListener> blockListener;
        WeakReference<Integer> block ;
        WeakReference<Integer> nearBy ;

        public UserHolder(BlockListener blockListener, int block,int nearby, View v) {
            super(v);
            this.blockListener = new WeakReference<>(blockListener);
            this.block = new WeakReference<>(block);
            this.nearBy = new WeakReference<>(nearby);
            ButterKnife.bind(this, v);
            // In block mode the row itself gets no click listener; only the block view reacts to
            // taps.
            if(block == 0)
                v.findViewById(R.id.userView).setOnClickListener(this);
        }

        @OnClick(R.id.tvBlock)
        public void onBlock() {
            UserInfo userInfo = (UserInfo) tvName.getTag();
            if (userInfo != null) {
                if (blockListener != null && blockListener.get() != null)
                    blockListener.get().onRemoveBlock(userInfo.id);
            }
        }

        public void bind(UserInfo userInfo) {
            if (userInfo != null) {
                // Levels 0, 1 and 2 pick the normal, VIP and admin colors; any other level leaves
                // whatever color the view last had.
                if(userInfo.level == 0){
                    tvName.setTextColor(tvName.getResources().getColor(AppSetting.getInstance().isDarkMode()? R.color.white:R.color.textColorPrimary));
                }else if(userInfo.level == 1){
                    tvName.setTextColor(tvName.getResources().getColor(R.color.vip_color));
                }else if(userInfo.level == 2){
                    tvName.setTextColor(tvName.getResources().getColor(R.color.admin_color));
                }
                tvName.setTag(userInfo);
                if(userInfo.name!=null)
                    tvName.setText(userInfo.name.trim());
                if(this.nearBy!=null&& this.nearBy.get()==1){
                    tvDistance.setVisibility(View.VISIBLE);
                    tvAge.setVisibility(View.VISIBLE);
                    // Example: a distance of 1500 passes this check and is shown as 1.5 km,
                    // rounded half up to one decimal.
                    if(userInfo.distance/1000>0) {
                        BigDecimal d =BigDecimal.valueOf(userInfo.distance * 1.0f/1000).setScale(1, RoundingMode.HALF_UP);;
                        tvDistance.setText(d+" km");
                    }else {
                        tvDistance.setText(userInfo.distance + " m");
                    }
                }else {
                    tvDistance.setVisibility(View.GONE);
                    tvAge.setVisibility(View.VISIBLE);
                }
                if(userInfo.address!=null&&!userInfo.address.isEmpty()) {
                    tvAdress.setText(userInfo.address);
                    tvAdress.setVisibility(View.VISIBLE);
                }else {
                    tvAdress.setText(tvAdress.getResources().getString(R.string.unknown_location));
                }
                if(block!=null&&block.get()==1) {
                    tvBlock.setVisibility(View.VISIBLE);
                }else
                    tvBlock.setVisibility(View.GONE);
                tvAge.setText(tvAge.getResources().getString(R.string.age)+": "+String.valueOf(DateUtils.calculateAge(userInfo.birth)));
                // Images are resized to 200 by 200 and center-cropped; the theme's default avatar
                // shows while loading and on failure.
                Picasso.with(App.getActivity()).load(ImageUtils.getImageUrl(userInfo.url))
                        .placeholder(AppSetting.getInstance().isDarkMode()?R.drawable.usersdark:R.drawable.users)
                        .error(AppSetting.getInstance().isDarkMode()?R.drawable.usersdark:R.drawable.users)
                        .resize(200, 200).centerCrop()
                        .into(ivUser);
            }
        }

        @Override
        public void onClick(View view) {
            // Only acts in normal mode; a viewer with no stored user info goes straight to the
            // profile with no point check.
            if(block!=null&&block.get()==0) {
                if (AppSetting.getInstance().getUserInfo() == null) {
                    Intent intent = new Intent(App.getContext(), ProfileActivity.class);
                    intent.putExtra("user_id", ((UserInfo) tvName.getTag()).id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getContext().startActivity(intent);
                    return;
                }
                // A viewer below level 2 with fewer than 2 points gets a non-cancelable point
                // dialog whose action opens AdsActivity instead of the profile. For example, level
                // 1 with 1 point sees the dialog, while level 1 with 3 points opens the profile.
                if (AppSetting.getInstance().getUserInfo().level < 2 && AppSetting.getInstance().getUserInfo().points < 2) {
                    PointDialog pointDialog = new PointDialog();
                    pointDialog.setListener(() -> {
                        App.getActivity().startActivity(new Intent(App.getActivity(), AdsActivity.class));
                    });
                    pointDialog.setCancelable(false);
                    pointDialog.show(App.getFragment().getChildFragmentManager(), "");
                } else {
                    Intent intent = new Intent(App.getContext(), ProfileActivity.class);
                    intent.putExtra("user_id", ((UserInfo) tvName.getTag()).id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getContext().startActivity(intent);
                }
            }
        }
    }
}
