/*
 * Ticket states; new_ carries an underscore because new is a Java keyword.
 */
package com.valronor.myshatel.home.data.model;

import androidx.annotation.Keep;

@Keep
public enum TicketStatus {
    open,
    resolved,
    rejected,
    new_
}
