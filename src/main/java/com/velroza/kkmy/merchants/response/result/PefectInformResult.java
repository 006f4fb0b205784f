package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class PefectInformResult extends Result {

    private String isBind;
    private String workpic;

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public String getWorkpic() {
        return workpic;
    }

    public void setWorkpic(String workpic) {
        this.workpic = workpic;
    }

}
