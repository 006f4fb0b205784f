/*
 * Holds a product's description from a server reply: mostly text fields, a list of picture URLs
 * and a VideoInfo, with plain getters and setters. It is both Serializable and Parcelable. The
 * Parcelable side writes the whole object as one serialized value, so every field, including the
 * nested VideoInfo and the list, must stay serializable or parceling fails at run time.
 */
package com.sollavex.myclinic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class Product implements Serializable, Parcelable {
	private String adverseReaction;
	private String approvalNumber;
	private String contraindication;
	private String guaranteePeriod;
	/**
	 * Null until set; the getter returns the same list, so a caller that changes it changes this
	 * product.
	 */
	private ArrayList<String> imageUrls;
	private String indication;
	private String ingredient;
	private String introduction;
	private String manufactory;
	private String name;
	private String notice;
	private String specification;
	private String storageCondition;
	private String storageNotice;
	private String usageDosage;
	private String usecase;
	/**
	 * Must stay Serializable, because writeToParcel serializes the product together with this
	 * object.
	 */
	private VideoInfo video;

	public String getAdverseReaction() {
		return adverseReaction;
	}

	public void setAdverseReaction(String adverseReaction) {
		this.adverseReaction = adverseReaction;
	}

	public String getApprovalNumber() {
		return approvalNumber;
	}

	public void setApprovalNumber(String approvalNumber) {
		this.approvalNumber = approvalNumber;
	}

	public String getContraindication() {
		return contraindication;
	}

	public void setContraindication(String contraindication) {
		this.contraindication = contraindication;
	}

	public String getGuaranteePeriod() {
		return guaranteePeriod;
	}

	public void setGuaranteePeriod(String guaranteePeriod) {
		this.guaranteePeriod = guaranteePeriod;
	}

	public ArrayList<String> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(ArrayList<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public String getIndication() {
		return indication;
	}

	public void setIndication(String indication) {
		this.indication = indication;
	}

	public String getIngredient() {
		return ingredient;
	}

	public void setIngredient(String ingredient) {
		this.ingredient = ingredient;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getManufactory() {
		return manufactory;
	}

	public void setManufactory(String manufactory) {
		this.manufactory = manufactory;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getStorageCondition() {
		return storageCondition;
	}

	public void setStorageCondition(String storageCondition) {
		this.storageCondition = storageCondition;
	}

	public String getStorageNotice() {
		return storageNotice;
	}

	public void setStorageNotice(String storageNotice) {
		this.storageNotice = storageNotice;
	}

	public String getUsageDosage() {
		return usageDosage;
	}

	public void setUsageDosage(String usageDosage) {
		this.usageDosage = usageDosage;
	}

	public String getUsecase() {
		return usecase;
	}

	public void setUsecase(String usecase) {
		this.usecase = usecase;
	}

	public VideoInfo getVideo() {
		return video;
	}

	public void setVideo(VideoInfo video) {
		this.video = video;
	}

	// CommodityActivity hands the product to ExplainFragment as a Parcelable: it travels whole
	// through its Serializable form.
	@Override
	public int describeContents() {
		// 0 says the parcel holds no file descriptors; the serialized form carries none.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the whole object, the nested VideoInfo and image list included; the flags are
		// ignored.
		dest.writeSerializable(this);
	}

	/**
	 * Required by the Parcelable contract under the name CREATOR; Android finds it by reflection
	 * to rebuild parceled products.
	 */
	public static final Creator<Product> CREATOR = new Creator<Product>() {
		@Override
		public Product createFromParcel(Parcel in) {
			// Java deserialization builds a new copy rather than returning the instance that was
			// written; the cast matches what writeToParcel stored.
			return (Product) in.readSerializable();
		}

		@Override
		public Product[] newArray(int size) {
			// Parcelable arrays need this factory; every slot starts as null.
			return new Product[size];
		}
	};
}
