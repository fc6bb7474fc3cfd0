/*
 * Marks whether a ticket reply came from the current user or someone else.
 */
package com.valronor.myshatel.home.data.model;

import androidx.annotation.Keep;

@Keep
public enum TicketReplySenderType {
    Other,
    Me
}
