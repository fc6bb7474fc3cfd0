/*
 * Single-method callback through which a refresh is signalled to the implementer.
 */
package com.Valronor.myshatel.control;

public interface IPullToRefresh {
    void notifyRefresh();
}
