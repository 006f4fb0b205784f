/*
 * Holds a list of items of type T together with an integer totalCount; toString renders both
 * fields.
 */
package com.sollavex.myclinic.retrofit;

import java.util.ArrayList;

/**
 * http responses with list data
 */

public class ListResponse<T> {
    public ArrayList<T> list;
    public int totalCount;

    @Override
    public String toString() {
        return "DoctorsResponse{" +
                "list=" + list +
                ", totalCount=" + totalCount +
                '}';
    }
}
