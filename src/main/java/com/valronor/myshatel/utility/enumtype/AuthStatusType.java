/*
 * Outcomes of an authentication attempt: timeout, failure, success or not found.
 */
package com.Valronor.myshatel.utility.enumtype;

/*
  Authenticate status types.
 */
public enum AuthStatusType {
    TIMEOUT,
    FAILED,
    SUCCESS,
    NOTFOUND
}
