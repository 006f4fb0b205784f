package com.velroza.kkmy.merchants.bean;

public class SubmitNoteInfo {

    private int suId;
    private String note = "";

    /**
     * @return the note
     */
    public String getNote() {
        return note;
    }

    /**
     * @return the suId
     */
    public int getSuId() {
        return suId;
    }

    /**
     * @param note
     *            the note to set
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * @param suId
     *            the suId to set
     */
    public void setSuId(int suId) {
        this.suId = suId;
    }

    public SubmitNoteInfo(int suId, String note) {
        super();
        this.suId = suId;
        // The "" default never survives, since this sole constructor always overwrites it. A null
        // argument leaves note null.
        this.note = note;
    }
}
