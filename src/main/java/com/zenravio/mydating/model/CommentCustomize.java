/*
 * Adds to Comment an arrCommentChill list of Comment objects, which has no @Expose mark.
 */
package com.zenravio.mydating.model;

import java.util.ArrayList;

public class CommentCustomize extends Comment {
    public ArrayList<Comment> arrCommentChill;
}
