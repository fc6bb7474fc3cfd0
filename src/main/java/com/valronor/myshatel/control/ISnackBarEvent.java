/*
 * Callback run when a snackbar action is tapped; Extend_ServiceActiviy finishes itself there.
 */
package com.Valronor.myshatel.control;

public interface ISnackBarEvent {
    void onClickAction();
}
