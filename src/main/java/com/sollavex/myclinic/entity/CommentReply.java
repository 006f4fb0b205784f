/*
 * Plain public-field record for one reply: avatar, nick name, text, linking ids and creation time.
 */
package com.sollavex.myclinic.entity;

public class CommentReply {

    public int id;

    public String avatar;

    public String content;

    public int replyUserid;

    public String nickName;

    public int commentId;

    public String createdAt;
}
