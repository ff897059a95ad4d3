package com.zenravio.mydating.ui.welcome;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.base.BaseFragment;

public class WelcomeImageFragment extends BaseFragment {
    private static final String IMAGE_KEY = "image";

    public static WelcomeImageFragment newInstance(int image_id) {
        WelcomeImageFragment fragment = new WelcomeImageFragment();
        //Khởi tạo bundle và add data ID vào bundle

        Bundle bundle = new Bundle();
        bundle.putInt(IMAGE_KEY, image_id);

        fragment.setArguments(bundle);
        return fragment;
    }



    @BindView(R.id.ivImage)
    ImageView ivImage;
    @Override
    protected void onViewCreated() {
        //Lấy data từ bundle ra, cast về kiểu dữ liệu mà ta đã đóng gói
        int image = getArguments().getInt(IMAGE_KEY);

        //set data
        ivImage.setImageResource(image);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_welcome_image;
    }
}
