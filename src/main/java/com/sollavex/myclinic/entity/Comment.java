/*
 * Serializable comment record with counters, an image list and flags. Default Java serialization
 * includes every non-transient field, so isExpand, gridHeight and showTime are written along with
 * the rest.
 */
package com.sollavex.myclinic.entity;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable{

    public int id;

    public String avatar;

    public int userId;

    public int topicId;

    public String nickName;

    public int commentType;

    public int commentArea;

    public String contents;

    public String createdAt;

    public int isActive;

    public boolean isExpand;

    public int gridHeight;

    public int likesStatus;

    public int likesNumber;

    public List<String> imageUrl;

    public int childCommentNumber;

    public String showTime;


}
