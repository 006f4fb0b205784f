/*
 * Carries one centralized order's detail as public fields with no accessors, and reuses the row
 * and button types nested in JiCaiOrderResult. Times come as a String addTime and two Date values,
 * and the total as an exact BigDecimal.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The detail of a centralized (JiCai) order, read by its public fields.
 */
public class JiCaiOrderDetailsResult extends Result {
    public String cpoSn;
    public String orderStatusDesc;
    public String payStatus;
    public String payMethodDesc;
    public String people;
    public String tel;
    public String address;
    public String sellerName;
    public String addTime;
    public Date startPayTime;
    public Date sendTime;
    public BigDecimal totalPrice;
    public List<JiCaiOrderResult.CentralizedOrderDetailVO> orderDetailVOList;
    public List<JiCaiOrderResult.ButtonVO> appButtonList;
}
