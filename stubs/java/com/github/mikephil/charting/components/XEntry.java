/*
 * Part of the stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, the app's fork; not
 * served by Maven Central), own small version written from the app's calls: the fork's x label, a text
 * shown at an x position of the chart (an index, or seconds, as the chart's data counts x).
 */
package com.github.mikephil.charting.components;

public class XEntry {
    private final String label;
    private final int x;

    public XEntry(String label, int x) {
        this.label = label;
        this.x = x;
    }

    public String getLabel() {
        return label;
    }

    public int getX() {
        return x;
    }
}
