/*
 * Holds a list of roles, each RoleInfo pairing a roleName with an int id, filled and read through
 * plain accessors.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class RoleResult extends Result {

    /**
     * Null until setRoles runs; the getter returns this same list object.
     */
    private ArrayList<RoleInfo> roles;

    public ArrayList<RoleInfo> getRoles() {
        return roles;
    }

    public void setRoles(ArrayList<RoleInfo> roles) {
        this.roles = roles;
    }

    /**
     * id is an int, so an entry whose id was never set reads 0; entries with the same id are all
     * kept, as nothing here checks for duplicates.
     */
    public static class RoleInfo implements Serializable {

        private String roleName;
        private int id;

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

    }

}
