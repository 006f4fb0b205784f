package com.velroza.kkmy.merchants.bean;

public class SubmitRandomPriceInfo {

    private int suId;
    /**
     * A float holds about seven significant digits, so prices carry rounding error.
     */
    private float randomPrice;
    private int randomId;

    /**
     * @return the randomId
     */
    public int getRandomId() {
        return randomId;
    }

    /**
     * @return the randomPrice
     */
    public float getRandomPrice() {
        return randomPrice;
    }

    /**
     * @return the suId
     */
    public int getSuId() {
        return suId;
    }

    /**
     * @param randomId
     *            the randomId to set
     */
    public void setRandomId(int randomId) {
        this.randomId = randomId;
    }

    /**
     * @param randomPrice
     *            the randomPrice to set
     */
    public void setRandomPrice(float randomPrice) {
        this.randomPrice = randomPrice;
    }

    /**
     * @param suId
     *            the suId to set
     */
    public void setSuId(int suId) {
        this.suId = suId;
    }

    /**
     * Argument order is suId, randomPrice, randomId. Passing the two ints the wrong way round
     * compiles silently.
     */
    public SubmitRandomPriceInfo(int suId, float randomPrice, int randomId) {
        super();
        this.suId = suId;
        this.randomPrice = randomPrice;
        this.randomId = randomId;
    }

}
