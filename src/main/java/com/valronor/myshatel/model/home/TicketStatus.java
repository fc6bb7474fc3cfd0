/*
 * Closed set of ticket states, with names kept through code shrinking.
 */
package com.valronor.myshatel.model.home;

import androidx.annotation.Keep;

@Keep
public enum TicketStatus {
    open,resolved,rejected,new_
}
