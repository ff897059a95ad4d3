package com.zenravio.mydating.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zenravio.mydating.api.AppSettingConstants;

/**
 * Loads the server's images into views. The server names an image by its path (folder/file),
 * served under getphoto/ on the dating server; a full URL is loaded as it is.
 */
public class ImageUtils
{
    public static String getImageUrl(String src)
    {
        if (src == null || src.isEmpty())
        {
            return null;
        }
        if (src.startsWith("http://") || src.startsWith("https://"))
        {
            return src;
        }
        return AppSettingConstants.BASE_URL + "getphoto/" + src;
    }

    public static void showAvatarImage(String url, Context context, ImageView imageView)
    {
        Picasso.with(context).load(getImageUrl(url)).resize(200, 200).centerCrop().into(imageView);
    }

    public static void showChatImage(String url, Context context, ImageView imageView)
    {
        Picasso.with(context).load(getImageUrl(url)).resize(400, 400).centerInside().onlyScaleDown().into(imageView);
    }

    public static void showProfileImage(String url, Context context, ImageView imageView)
    {
        Picasso.with(context).load(getImageUrl(url)).resize(600, 600).centerCrop().into(imageView);
    }

    public static void showOriginImage(String url, Context context, ImageView imageView)
    {
        Picasso.with(context).load(getImageUrl(url)).into(imageView);
    }

    public static void showImage(String url, Context context, ImageView imageView)
    {
        Picasso.with(context).load(getImageUrl(url)).resize(600, 600).centerInside().onlyScaleDown().into(imageView);
    }

    /** Stops a load still on its way to the view and leaves the view empty, for a reused row with no image. */
    public static void clearImage(Context context, ImageView imageView)
    {
        Picasso.with(context).cancelRequest(imageView);
        imageView.setImageDrawable(null);
    }
}
