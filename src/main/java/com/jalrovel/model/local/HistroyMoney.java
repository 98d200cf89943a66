/*
 * Carries one dated record of six float amounts, grouped as In, Out and X for two prefixes, plus a
 * double and a date string. Only accessors and toString exist, so any relation among the amounts,
 * such as X against In and Out, is neither computed nor checked here.
 */
package com.jalrovel.model.local;

public class HistroyMoney {
    private float mMarjorIn;
    private float mMarjorOut;
    private float mMarjorX;
    private float mRetailIn;
    private float mRetailOut;
    private float mRetailX;

    /**
     * Leaves date null and all amounts 0, so an unfilled record cannot be told from one whose
     * amounts are truly zero.
     */
    public HistroyMoney() {
    }

    /**
     * The first six arguments are all float, so swapping any two, for example mMarjorOut and
     * mRetailOut, compiles without warning; completely is the only double.
     */
    public HistroyMoney(float mMarjorIn, float mMarjorOut, float mMarjorX, float mRetailIn, float mRetailOut, float mRetailX, double completely, String date) {
        this.mMarjorIn = mMarjorIn;
        this.mMarjorOut = mMarjorOut;
        this.mMarjorX = mMarjorX;
        this.mRetailIn = mRetailIn;
        this.mRetailOut = mRetailOut;
        this.mRetailX = mRetailX;
        this.completely = completely;
        this.date = date;
    }

    /**
     * Declared below the constructor, yet Java assigns fields regardless of their position, so the
     * constructor still sets completely and date.
     */
    private double completely;
    private String date;

    public float getmMarjorIn() {
        return mMarjorIn;
    }

    public void setmMarjorIn(float mMarjorIn) {
        this.mMarjorIn = mMarjorIn;
    }

    public float getmMarjorOut() {
        return mMarjorOut;
    }

    public void setmMarjorOut(float mMarjorOut) {
        this.mMarjorOut = mMarjorOut;
    }

    public float getmMarjorX() {
        return mMarjorX;
    }

    public void setmMarjorX(float mMarjorX) {
        this.mMarjorX = mMarjorX;
    }

    public float getmRetailIn() {
        return mRetailIn;
    }

    public void setmRetailIn(float mRetailIn) {
        this.mRetailIn = mRetailIn;
    }

    public float getmRetailOut() {
        return mRetailOut;
    }

    public void setmRetailOut(float mRetailOut) {
        this.mRetailOut = mRetailOut;
    }

    public float getmRetailX() {
        return mRetailX;
    }

    public void setmRetailX(float mRetailX) {
        this.mRetailX = mRetailX;
    }

    public double getCompletely() {
        return completely;
    }

    public void setCompletely(double completely) {
        this.completely = completely;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "HistroyMoney{" +
                "mMarjorIn=" + mMarjorIn +
                ", mMarjorOut=" + mMarjorOut +
                ", mMarjorX=" + mMarjorX +
                ", mRetailIn=" + mRetailIn +
                ", mRetailOut=" + mRetailOut +
                ", mRetailX=" + mRetailX +
                ", completely=" + completely +
                ", date='" + date + '\'' +
                '}';
    }
}
