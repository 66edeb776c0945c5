/*
 * Declares one no-argument callback, doBack(), for implementing classes to define.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

public interface OnBackPressedListener {
    public void doBack();
}
