/*
 * Holds one pie slice; the four-argument constructor fills every field at once, while the empty
 * one leaves the strings null and the numbers 0.
 */
package com.jalrovel.model;

/**
 * One slice of the fund-flow pie: a name, its label text, its share in percent and its colour.
 */
public class PieData {
    private String name;
    private String label;
    /**
     * Stored as given, with no check that the slices of one pie add up to 100.
     */
    private double percentage;
    /**
     * An int colour as passed in; nothing here converts or checks it.
     */
    private int color;

    public PieData() {
    }

    public PieData(String name, String label, double percentage, int color) {
        this.name = name;
        this.label = label;
        this.percentage = percentage;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Shows only label and percentage, e.g. label A at 12.5 gives PieData{label='A',
     * percentage=12.5}, so name and color never appear in log output.
     */
    @Override
    public String toString() {
        return "PieData{" + "label='" + label + '\'' + ", percentage=" + percentage + '}';
    }
}
