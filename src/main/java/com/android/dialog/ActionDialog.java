/*
 * Only a namespace for the empty Listener interface, which ThemePickerDialog takes and stores.
 */
package com.android.dialog;

/**
 * Holds the listener type that the app's dialogs are given; the app's listener adds no methods.
 */
public class ActionDialog {

    public interface Listener {
    }
}
