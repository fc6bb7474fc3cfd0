package com.Valronor.myshatel.utility.enumtype;

/*
   Snackbar status types.
 */
public enum SnackType {
    /**
     * Only three values exist, so a switch with these three cases covers them all.
     */
    ERROR,
    ALERT,
    MESSAGE
}
