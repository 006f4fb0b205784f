/*
 * Serializable pairing of a position string with a list of Menu models. Serializing succeeds only
 * if every non-null Menu element is itself Serializable, because ArrayList writes out each
 * element.
 */
package com.sollavex.myclinic.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MineMenuListInfo implements Serializable {
    private String position;
    private ArrayList<Menu> menuModels;

    public ArrayList<Menu> getMenuModels() {
        return menuModels;
    }

    public void setMenuModels(ArrayList<Menu> menuModels) {
        this.menuModels = menuModels;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
