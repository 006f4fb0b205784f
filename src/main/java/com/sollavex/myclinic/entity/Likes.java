/*
 * Public count and status pair describing likes on an item.
 */
package com.sollavex.myclinic.entity;

public class Likes {

    public int count;
    public int status;
}
