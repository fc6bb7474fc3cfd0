/*
 * Ticket states; new_ carries an underscore because new is reserved.
 */
package com.valronor.model.home;

import androidx.annotation.Keep;

@Keep
public enum TicketStatus {
    open,
    resolved,
    rejected,
    new_
}
