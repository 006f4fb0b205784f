/*
 * Paging wrapper for a Product list that can travel between Android components as a Parcelable;
 * CREATOR rebuilds it through the protected Parcel constructor.
 */
package com.sollavex.myclinic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Products implements Parcelable {
    private int currentPage;
    private int totalPages;
    private ArrayList<Product> list;

    /**
     * Reads fields in exactly the order writeToParcel writes them, currentPage then totalPages;
     * swapping either side would swap the two values.
     */
    protected Products(Parcel in) {
        currentPage = in.readInt();
        totalPages = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentPage);
        dest.writeInt(totalPages);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * createFromParcel and newArray forward to createProduct and newProductArray, which do the
     * work.
     */
    public static final Creator<Products> CREATOR = new Creator<Products>() {
        public Products createProduct(Parcel source) {
            return new Products(source);
        }

        public Products[] newProductArray(int size) {
            return new Products[size];
        }

        @Override
        public Products createFromParcel(Parcel parcel) {
            return createProduct(parcel);
        }

        @Override
        public Products[] newArray(int size) {
            return newProductArray(size);
        }
    };

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public ArrayList<Product> getList() {
        return list;
    }

    public void setList(ArrayList<Product> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // list is printed through ArrayList.toString, which in turn calls each Product's toString.
        return "Products{" +
                "currentPage=" + currentPage +
                ", totalPages=" + totalPages +
                ", list=" + list +
                '}';
    }
}
