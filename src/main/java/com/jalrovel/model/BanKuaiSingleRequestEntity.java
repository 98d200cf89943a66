/*
 * Holds four int fields: BlockID, FieldID, Begin and Num. They are public and also sit behind
 * getters and setters. Both routes reach the same storage, so a direct field write is visible
 * through the getter.
 */
package com.jalrovel.model;

import java.io.Serializable;

public class BanKuaiSingleRequestEntity implements Serializable {
    public  int BlockID;
    public  int FieldID;
    public  int Begin;
    public  int Num;

    public int getBlockID() {
        return BlockID;
    }

    public void setBlockID(int blockID) {
        BlockID = blockID;
    }

    public int getFieldID() {
        return FieldID;
    }

    public void setFieldID(int fieldID) {
        FieldID = fieldID;
    }

    public int getBegin() {
        return Begin;
    }

    public void setBegin(int begin) {
        Begin = begin;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }
}
