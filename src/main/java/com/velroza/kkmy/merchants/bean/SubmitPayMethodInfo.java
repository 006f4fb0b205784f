package com.velroza.kkmy.merchants.bean;

public class SubmitPayMethodInfo {
    private int suId;
    private int method;

    /**
     * @return the method
     */
    public int getMethod() {
        return method;
    }

    /**
     * @return the suId
     */
    public int getSuId() {
        return suId;
    }

    /**
     * @param method
     *            the method to set
     */
    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * @param suId
     *            the suId to set
     */
    public void setSuId(int suId) {
        this.suId = suId;
    }

    /**
     * The sole constructor takes suId first, then method. Both are ints, so swapped arguments
     * still compile.
     */
    public SubmitPayMethodInfo(int suId, int method) {
        super();
        this.suId = suId;
        this.method = method;
    }


}
