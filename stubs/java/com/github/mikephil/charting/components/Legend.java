/*
 * Part of the stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, the app's fork; not
 * served by Maven Central), own small version written from the app's calls: the legend. The app turns it
 * off, so it is never drawn.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
