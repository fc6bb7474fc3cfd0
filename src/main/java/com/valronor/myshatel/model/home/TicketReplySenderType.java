/*
 * Tells whether a ticket reply came from the user or someone else.
 */
package com.valronor.myshatel.model.home;

import androidx.annotation.Keep;

@Keep
public enum TicketReplySenderType{
    Other,Me
}
