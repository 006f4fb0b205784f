/*
 * Holds the well-chosen supplier list of a server reply. Each SupplierInfo carries counts, a
 * domain prefix, an id, a logo, names and an int type, with plain accessors. Only SupplierInfo is
 * Parcelable, and it parcels itself as one serialized value; the outer result has no Parcelable
 * form of its own.
 */
package com.sollavex.myclinic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class SuppliersResult implements Serializable {
	/**
	 * Null until set; returned as the same list, not a copy.
	 */
	private ArrayList<SupplierInfo> wellChosenSupplierList;

	public ArrayList<SupplierInfo> getWellChosenSupplierList() {
		return wellChosenSupplierList;
	}

	public void setWellChosenSupplierList(ArrayList<SupplierInfo> wellChosenSupplierList) {
		this.wellChosenSupplierList = wellChosenSupplierList;
	}

	public static class SupplierInfo implements Serializable, Parcelable {
		/**
		 * A count kept as a string, while promotionActCount is an int; nothing here converts
		 * between them.
		 */
		private String goodsCount;
		private int promotionActCount;
		private String suDomainPrefix;
		private int suId;
		private String suLogo;
		private String suName;
		private String suReferredName;
		private int suType;

		public String getGoodsCount() {
			return goodsCount;
		}

		public void setGoodsCount(String goodsCount) {
			this.goodsCount = goodsCount;
		}

		public int getPromotionActCount() {
			return promotionActCount;
		}

		public void setPromotionActCount(int promotionActCount) {
			this.promotionActCount = promotionActCount;
		}

		public String getSuDomainPrefix() {
			return suDomainPrefix;
		}

		public void setSuDomainPrefix(String suDomainPrefix) {
			this.suDomainPrefix = suDomainPrefix;
		}

		public int getSuId() {
			return suId;
		}

		public void setSuId(int suId) {
			this.suId = suId;
		}

		public String getSuLogo() {
			return suLogo;
		}

		public void setSuLogo(String suLogo) {
			this.suLogo = suLogo;
		}

		public String getSuName() {
			return suName;
		}

		public void setSuName(String suName) {
			this.suName = suName;
		}

		public String getSuReferredName() {
			return suReferredName;
		}

		public void setSuReferredName(String suReferredName) {
			this.suReferredName = suReferredName;
		}

		public int getSuType() {
			return suType;
		}

		public void setSuType(int suType) {
			this.suType = suType;
		}

		// SelectedMerchantsFragment takes its supplier as a Parcelable argument: it travels
		// whole through its Serializable form.
		@Override
		public int describeContents() {
			// 0: the serialized form holds no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writes the whole supplier as one serialized value and ignores the flags; any field
			// added later must be serializable or this call fails.
			dest.writeSerializable(this);
		}

		/**
		 * Found by Android under this exact name to rebuild a supplier from a parcel.
		 */
		public static final Creator<SupplierInfo> CREATOR = new Creator<SupplierInfo>() {
			@Override
			public SupplierInfo createFromParcel(Parcel in) {
				// Deserializes a new SupplierInfo, so the receiving fragment gets a copy, not the
				// sender's object.
				return (SupplierInfo) in.readSerializable();
			}

			@Override
			public SupplierInfo[] newArray(int size) {
				return new SupplierInfo[size];
			}
		};
	}
}
