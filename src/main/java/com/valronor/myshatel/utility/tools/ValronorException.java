/*
 * Checked exception whose only data is an AuthStatusType, read back through getExceptionType; it
 * sets no message or cause.
 */
package com.Valronor.myshatel.utility.tools;

import com.Valronor.myshatel.utility.enumtype.AuthStatusType;

public class ValronorException extends Exception {
	
	private AuthStatusType exceptionType;
	
	public ValronorException(AuthStatusType exceptionType){
		this.exceptionType = exceptionType;
	}
	
	public AuthStatusType getExceptionType() {
		return exceptionType;
	}

}
