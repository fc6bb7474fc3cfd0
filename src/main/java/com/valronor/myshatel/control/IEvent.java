/*
 * Callback receiving the id of the view on which an action happened.
 */
package com.Valronor.myshatel.control;

public interface IEvent {
    public void onAction(int viewId);
}
