/*
 * Carries one order's details as plain data: scalar header fields on the outer class, plus lists
 * of the nested static records declared below it. The records nest further: PackageInfo holds a
 * list of DrugInfo and one PackageLogistics, which in turn holds a list of LogisticsInfo, and
 * ButtonInfo can hold child ButtonInfo entries. No method computes, checks or converts anything.
 * Each getter returns its field and each setter overwrites it, so a value reads back exactly as it
 * was last set. Fields never set stay at Java defaults: 0 for numbers and null for strings and
 * lists, except ButtonInfo's two initialized fields.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.StringInfoBean;
import com.velroza.kkmy.merchants.response.core.Result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no constructor, so a new instance starts with every field below at its default and is
 * filled only through the setters.
 */
public class NewOrderDetailsResult extends Result{

    /**
     * Top-level button entries. Each may itself be a group whose children sit in its subButtons
     * list, so code walking them has to recurse.
     */
    private List<ButtonInfo> buttonArray;

    private List<FllowInfo> flowPaths;
    /**
     * payInfo, sendInfo and invoices all share the StringInfoBean element type, so the compiler
     * will not catch one list being passed to another's setter.
     */
    private List<StringInfoBean> payInfo;
    private List<StringInfoBean> sendInfo;
    private List<BuyerInfo> buyerInformation;
    private List<ReciveInfo> reciveInformation;
    private List<SellerInfo> sellerInformation;
    /**
     * orderType, oid and ostatus are plain ints, so an unset value reads as 0 and cannot be told
     * apart from a real 0.
     */
    private int orderType;
    private String note;
    private String statusDesc;
    private String describe;
    private int oid;
    /**
     * addTime is a String, not a date type, so its format is whatever the setter received; sorting
     * or comparing by it needs parsing first.
     */
    private String addTime;
    private String osn;
    private int ostatus;
    private String payMethod;
    /**
     * Each package carries its own goods list, so the order's goods are spread across packages
     * rather than held in one flat list here.
     */
    private List<PackageInfo> orderPackages;
    private List<StringInfoBean> invoices;
    private List<orderLogInfo> orderLogs;



    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Like every list getter here, this returns the stored list itself rather than a copy, so a
     * caller's changes to it change this object. It returns null until the setter has run.
     */
    public List<orderLogInfo> getOrderLogs() {
        return orderLogs;
    }

    public void setOrderLogs(List<orderLogInfo> orderLogs) {
        this.orderLogs = orderLogs;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getOsn() {
        return osn;
    }

    public void setOsn(String osn) {
        this.osn = osn;
    }

    public int getOstatus() {
        return ostatus;
    }

    public void setOstatus(int ostatus) {
        this.ostatus = ostatus;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public List<ButtonInfo> getButtonArray() {
        return buttonArray;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getButtonArray.
     */
    public void setButtonArray(List<ButtonInfo> buttonArray) {
        this.buttonArray = buttonArray;
    }

    public List<BuyerInfo> getBuyerInformation() {
        return buyerInformation;
    }

    public void setBuyerInformation(List<BuyerInfo> buyerInformation) {
        this.buyerInformation = buyerInformation;
    }

    public List<FllowInfo> getFlowPaths() {
        return flowPaths;
    }

    public void setFlowPaths(List<FllowInfo> flowPaths) {
        this.flowPaths = flowPaths;
    }

    public List<StringInfoBean> getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(List<StringInfoBean> payInfo) {
        this.payInfo = payInfo;
    }

    public List<ReciveInfo> getReciveInformation() {
        return reciveInformation;
    }

    public void setReciveInformation(List<ReciveInfo> reciveInformation) {
        this.reciveInformation = reciveInformation;
    }

    public List<SellerInfo> getSellerInformation() {
        return sellerInformation;
    }

    public void setSellerInformation(List<SellerInfo> sellerInformation) {
        this.sellerInformation = sellerInformation;
    }

    public List<StringInfoBean> getSendInfo() {
        return sendInfo;
    }

    public void setSendInfo(List<StringInfoBean> sendInfo) {
        this.sendInfo = sendInfo;
    }

    public List<PackageInfo> getOrderPackages() {
        return orderPackages;
    }

    public void setOrderPackages(List<PackageInfo> orderPackages) {
        this.orderPackages = orderPackages;
    }

    public List<StringInfoBean> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<StringInfoBean> invoices) {
        this.invoices = invoices;
    }

    /**
     * One package of the order, with its goods lines in orderDetails and a single logistics
     * record, not a list, in packageLogistics; both are null until set. This and the other nested
     * records implement Serializable without a serialVersionUID. Java serialization therefore
     * derives one from the class shape, and adding or removing a field makes data serialized
     * earlier unreadable.
     */
    public static class PackageInfo implements Serializable
    {
        private int packageId;
        private String packageName;
        /**
         * packageStatus and packageStatusCName are set independently. Nothing here keeps the text
         * in step with the number, so update both together.
         */
        private int packageStatus;
        private String packageStatusCName;
        private String remark;
        private List<DrugInfo> orderDetails;
        private PackageLogistics packageLogistics;

        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getPackageStatus() {
            return packageStatus;
        }

        public void setPackageStatus(int packageStatus) {
            this.packageStatus = packageStatus;
        }

        public String getPackageStatusCName() {
            return packageStatusCName;
        }

        public void setPackageStatusCName(String packageStatusCName) {
            this.packageStatusCName = packageStatusCName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<DrugInfo> getOrderDetails() {
            return orderDetails;
        }

        public void setOrderDetails(List<DrugInfo> orderDetails) {
            this.orderDetails = orderDetails;
        }

        public PackageLogistics getPackageLogistics() {
            return packageLogistics;
        }

        public void setPackageLogistics(PackageLogistics packageLogistics) {
            this.packageLogistics = packageLogistics;
        }

    }

    /**
     * Logistics for one package. logisticsDetails holds its entries as LogisticsInfo items, in
     * whatever order the list was given.
     */
    public static class PackageLogistics implements Serializable
    {
        private int logisticsType;
        private String logisticsNo;
        private String logisticsCompanyName;
        private List<LogisticsInfo> logisticsDetails;

        public int getLogisticsType() {
            return logisticsType;
        }

        public void setLogisticsType(int logisticsType) {
            this.logisticsType = logisticsType;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public String getLogisticsCompanyName() {
            return logisticsCompanyName;
        }

        public void setLogisticsCompanyName(String logisticsCompanyName) {
            this.logisticsCompanyName = logisticsCompanyName;
        }

        public List<LogisticsInfo> getLogisticsDetails() {
            return logisticsDetails;
        }

        public void setLogisticsDetails(List<LogisticsInfo> logisticsDetails) {
            this.logisticsDetails = logisticsDetails;
        }
    }


    /**
     * One entry under PackageLogistics.logisticsDetails. Its time is a String, so any ordering by
     * time depends on how callers compare or parse it.
     */
    public static class LogisticsInfo implements Serializable
    {
        private int molld;
        private String molTime;
        private String molContent;

        public int getMolld() {
            return molld;
        }

        public void setMolld(int molld) {
            this.molld = molld;
        }

        public String getMolTime() {
            return molTime;
        }

        public void setMolTime(String molTime) {
            this.molTime = molTime;
        }

        public String getMolContent() {
            return molContent;
        }

        public void setMolContent(String molContent) {
            this.molContent = molContent;
        }
    }


    /**
     * A button that may stand alone or group others. The type refers to itself through subButtons,
     * so one button can own a tree of any depth.
     */
    public static class ButtonInfo implements Serializable
    {
        /**
         * Starts false, so isGroupButton() reports a plain button until setGroupButton(true) is
         * called.
         */
        private boolean isGroupButton = false;
        /**
         * Starts as an empty ArrayList rather than null, so getSubButtons can be iterated without
         * a null check unless setSubButtons(null) has replaced it.
         */
        private List<ButtonInfo> subButtons = new ArrayList<>();
        private String buttonText;
        private String action;
        private String describe;
        /**
         * index is only stored; nothing here sorts buttonArray or subButtons by it.
         */
        private int index;
        private String url;

        /**
         * The getter and setter follow the boolean bean pattern, so introspection names the
         * property groupButton while the field is named isGroupButton. Code that matches by field
         * name and code that matches by accessor see different names.
         */
        public boolean isGroupButton() {
            return isGroupButton;
        }

        public void setGroupButton(boolean groupButton) {
            isGroupButton = groupButton;
        }

        public List<ButtonInfo> getSubButtons() {
            return subButtons;
        }

        /**
         * Replaces the list reference outright and discards the initial empty list; passing null
         * brings back the null case the initializer avoided.
         */
        public void setSubButtons(List<ButtonInfo> subButtons) {
            this.subButtons = subButtons;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIndex()
        {
            return index;
        }

        public void setIndex(int index)
        {
            this.index = index;
        }
    }

    /**
     * BuyerInfo, ReciveInfo and SellerInfo each keep their own address and contact fields as
     * separate strings. None shares a type with another, so values must be copied field by field
     * between them.
     */
    public static class BuyerInfo implements Serializable{
        private String ename;
        private String fullAddress;
        private String mobile;
        private String contactor;

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getContactor() {
            return contactor;
        }

        public void setContactor(String contactor) {
            this.contactor = contactor;
        }
    }
    public static class ReciveInfo implements Serializable{
        private String people;
        private String contact;
        private String fullAddress;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public String getPeople() {
            return people;
        }

        public void setPeople(String people) {
            this.people = people;
        }
    }
    public static class SellerInfo implements Serializable{
        private String address;
        private String name;
        private String contactType;
        private String contactor;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContactType() {
            return contactType;
        }

        public void setContactType(String contactType) {
            this.contactType = contactType;
        }

        public String getContactor() {
            return contactor;
        }

        public void setContactor(String contactor) {
            this.contactor = contactor;
        }
    }
    /**
     * One step for flowPaths. handling is an int and pathTime a String, and nothing here parses,
     * orders or checks either.
     */
    public static class FllowInfo implements Serializable{
        private int handling;
        private String pathCode;
        private String pathName;
        private String pathTime;

        public int getHandling() {
            return handling;
        }

        public void setHandling(int handling) {
            this.handling = handling;
        }

        public String getPathCode() {
            return pathCode;
        }

        public void setPathCode(String pathCode) {
            this.pathCode = pathCode;
        }

        public String getPathName() {
            return pathName;
        }

        public void setPathName(String pathName) {
            this.pathName = pathName;
        }

        public String getPathTime() {
            return pathTime;
        }

        public void setPathTime(String pathTime) {
            this.pathTime = pathTime;
        }
    }
    /**
     * Declared with a lowercase first letter, unlike the other nested types. The name must be
     * written exactly this way in getOrderLogs, setOrderLogs and any code that uses them.
     */
    public static class orderLogInfo implements Serializable{
        private String info;
        private String time;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One goods line inside PackageInfo.orderDetails.
     */
    public static class DrugInfo implements Serializable{
        private int odId;
        private int odGId;
        /**
         * odNumber, odSendNumber and odAcceptNumber are three independent ints. Nothing here
         * checks that sent or accepted counts stay within odNumber or above zero.
         */
        private int odNumber;
        private String odName;
        private String odManufacture;
        private String odSpecifications;
        private String goodsDefaultPic;
        /**
         * Prices are doubles, which cannot hold most decimal cents exactly; 0.1 is stored as a
         * nearby binary value, so round when displaying or summing. Nothing here ties odPrePrice
         * to odPrice.
         */
        private double odPrePrice;
        private double odPrice;
        private int pactType;
        private int odSendNumber;
        private int odAcceptNumber;

        public int getPactType() {
            return pactType;
        }

        public void setPactType(int pactType) {
            this.pactType = pactType;
        }

        public String getOdSpecifications() {
            return odSpecifications;
        }

        public void setOdSpecifications(String odSpecifications) {
            this.odSpecifications = odSpecifications;
        }

        public int getOdNumber() {
            return odNumber;
        }

        public void setOdNumber(int odNumber) {
            this.odNumber = odNumber;
        }

        public int getOdId() {
            return odId;
        }

        public void setOdId(int odId) {
            this.odId = odId;
        }

        public int getOdGId() {
            return odGId;
        }

        public void setOdGId(int odGId) {
            this.odGId = odGId;
        }

        public String getOdName() {
            return odName;
        }

        public void setOdName(String odName) {
            this.odName = odName;
        }

        public String getOdManufacture() {
            return odManufacture;
        }

        public void setOdManufacture(String odManufacture) {
            this.odManufacture = odManufacture;
        }

        public String getGoodsDefaultPic() {
            return goodsDefaultPic;
        }

        public void setGoodsDefaultPic(String goodsDefaultPic) {
            this.goodsDefaultPic = goodsDefaultPic;
        }

        public double getOdPrePrice() {
            return odPrePrice;
        }

        public void setOdPrePrice(double odPrePrice) {
            this.odPrePrice = odPrePrice;
        }

        public double getOdPrice() {
            return odPrice;
        }

        public void setOdPrice(double odPrice) {
            this.odPrice = odPrice;
        }

        public int getOdSendNumber() {
            return odSendNumber;
        }

        public void setOdSendNumber(int odSendNumber) {
            this.odSendNumber = odSendNumber;
        }

        public int getOdAcceptNumber() {
            return odAcceptNumber;
        }

        public void setOdAcceptNumber(int odAcceptNumber) {
            this.odAcceptNumber = odAcceptNumber;
        }
    }
}
