package com.velroza.kkmy.merchants.bean;

/**
 * Mutable holder with only a no-argument constructor. Until a setter runs, numbers read 0 and
 * strings read null.
 */
public class DialogMessageBean {

    private int age; // 年龄

    private int dialogId;// 对话Id

    /**
     * isFocus and isTimeOut are ints rather than booleans, so callers compare them against
     * specific values.
     */
    private int isFocus; // 是否关注
    
    private int isTimeOut;

    /**
     * No bound is enforced here, and negative values are stored unchanged.
     */
    private int msgCountUnread; // 未读消息

    /**
     * Stored as a long. Narrowing it to int would lose any value above 2147483647.
     */
    private long msgSendTime; // 消息发送时间

    /**
     * serviceId, userId and dialogId are independent ints, and no setter checks one against
     * another.
     */
    private int serviceId;

    private int userId;

    private String userName; // 用户名

    private String userPic;

    /**
     * userSex is numeric, while userName and userTel are text.
     */
    private int userSex; // 用户性别

    private String userTel; // 用户电话

    public DialogMessageBean() {
        super();
        
    }

    /**
     * @return the age
     */
    public int getAge() {
        return age;
    }

    /**
     * @return the dialogId
     */
    public int getDialogId() {
        return dialogId;
    }

    /**
     * @return the isFocus
     */
    public int getIsFocus() {
        return isFocus;
    }

    /**
     * @return the isTimeOut
     */
    public int getIsTimeOut() {
        return isTimeOut;
    }

    /**
     * @return the msgCountUnread
     */
    public int getMsgCountUnread() {
        return msgCountUnread;
    }

    /**
     * @return the msgSendTime
     */
    public long getMsgSendTime() {
        return msgSendTime;
    }

    /**
     * @return the serviceId
     */
    public int getServiceId() {
        return serviceId;
    }

    /**
     * @return the userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @return the userPic
     */
    public String getUserPic() {
        return userPic;
    }

    /**
     * @return the userSex
     */
    public int getUserSex() {
        return userSex;
    }

    /**
     * @return the userTel
     */
    public String getUserTel() {
        return userTel;
    }

    /**
     * @param age the age to set
     */
    public void setAge(int age) {
        this.age = age;
    }

    /**
     * @param dialogId the dialogId to set
     */
    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    /**
     * @param isFocus the isFocus to set
     */
    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    /**
     * @param isTimeOut the isTimeOut to set
     */
    public void setIsTimeOut(int isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    /**
     * @param msgCountUnread the msgCountUnread to set
     */
    public void setMsgCountUnread(int msgCountUnread) {
        this.msgCountUnread = msgCountUnread;
    }

    /**
     * @param msgSendTime the msgSendTime to set
     */
    public void setMsgSendTime(long msgSendTime) {
        this.msgSendTime = msgSendTime;
    }

    /**
     * @param serviceId the serviceId to set
     */
    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @param userPic the userPic to set
     */
    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    /**
     * @param userSex the userSex to set
     */
    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    /**
     * @param userTel the userTel to set
     */
    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

}
