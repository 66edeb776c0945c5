/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package com.github.mikephil.charting.animation;

/** Animation easing. */
public class Easing {
    public enum EasingOption { EaseInOutQuad }
}
