/*
 * Part of the stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, the app's fork; not
 * served by Maven Central), own small version written from the app's calls: the x axis, labelled at the
 * x positions of the XEntry values of the chart's data.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private int mSpaceBetweenLabels = 4;
    private boolean mAvoidFirstLastClipping = false;
    private int mLabelsToSkip = -1;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setSpaceBetweenLabels(int characters) {
        mSpaceBetweenLabels = characters;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    public void setLabelsToSkip(int count) {
        mLabelsToSkip = count;
    }
}
