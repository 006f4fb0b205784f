package com.velroza.kkmy.merchants.bean;

public class VipTagBean {
    private int tagId;
    private int type;

    /**
     * @return the tagId
     */
    public int getTagId() {
        return tagId;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param tagId
     *            the tagId to set
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sole constructor, so both values must be given. The tagid parameter is stored in tagId.
     */
    public VipTagBean(int tagid, int type) {
        super();
        this.tagId = tagid;
        this.type = type;
    }


}
