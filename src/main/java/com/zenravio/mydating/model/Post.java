/*
 * Holds a post with its author, times, vote, view and comment counts and HTML content, and splits
 * that content with Jsoup. getTextContent returns the HTML with the first img element taken out,
 * and getFirstImg returns that img's src. Each helper parses content afresh, so neither one
 * changes the stored field, and they can be called in any order.
 */
package com.zenravio.mydating.model;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenravio.mydating.model.api.response.BaseResponse;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class Post extends BaseResponse {
    @Expose
    public int post_id;
    @Expose
    public int user_id;
    @Expose
    public String name;
    @Expose
    public String title;
    @Expose
    public String time_created;
    @Expose
    public String time_updated;
    @Expose
    public String content;
    @Expose
    public int vote_id;
    @Expose
    public int votes;
    @Expose
    public int level;
    @Expose
    public int online;
    @Expose
    public int points;
    @Expose
    public int views;
    @Expose
    public int region;
    @Expose
    @SerializedName("totalcomment")
    public int comments ;
    @Expose
    public String url;

    /**
     * Jsoup.parse wraps the fragment in html, head and body, so the result is a whole document
     * string; any exception, such as a null content, gives "".
     */
    public String getTextContent(){
        try {
            Document doc = Jsoup.parse(content);
            Element img = doc.selectFirst("img");
            // Only the first img is removed: for <p>hi</p><img src="a"><img src="b"> the output
            // still holds the image with src b.
            if(img!=null){
                img.remove();
            }
            Log.d("Sam Tester",doc.toString());
            return doc.toString();
        }catch (Exception e){
            return "";
        }
    }

    /**
     * Returns null when there is no img, "" when parsing throws, and otherwise the first img's
     * src, which is "" if that tag has no src.
     */
    public String getFirstImg(){
        try {
            Document doc = Jsoup.parse(content);
            Element img = doc.selectFirst("img");
            if(img == null){
                return null;
            }
            // Removing the element only detaches it from the parsed doc; its attributes can still
            // be read below.
            img.remove();
            Log.d("Sam Tester",doc.toString());
            return img.attr("src");
        }catch (Exception e){
            return "";
        }
    }
}
