/*
 * Holds one list-row name. The no-argument constructor stores an empty string, not null.
 */
package com.valleno.accountmanager;

public class MineListEntity {
    public String name;

    public MineListEntity(String name) {
        this.name = name;
    }

    public MineListEntity() {
        this.name = "";
    }
}
