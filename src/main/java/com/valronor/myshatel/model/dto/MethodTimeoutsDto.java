/*
 * Pairs an action name with a timeout held as text and the time of its last call.
 */
package com.Valronor.myshatel.model.dto;

import java.util.Date;

public class MethodTimeoutsDto {
	private String actionName;
	private String timeout;
	private Date lastcall;
	
	public Date getLastcall() {
		return lastcall;
	}
	/**
	 * Stores the Date reference itself, so later changes to the passed Date also show here.
	 */
	public void setLastcall(Date lastcall) {
		this.lastcall = lastcall;
	}
	public String getTimeout() {
		return timeout;
	}
	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}
	public String getActionName() {
		return actionName;
	}
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
}
