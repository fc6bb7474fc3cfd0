/*
 * Kinds of problem message, from timeouts and invalid input to connection trouble.
 */
package com.Valronor.myshatel.utility.enumtype;

/*
   Message status types.
 */
public enum MessageType {
    TIMEOUT,
    FAILED_AUTHENTICATE,
    NO_INTERNET,
    INVALID_INPUT,
    USER_EXIST,
    EMPTY_USER_PASS,
    NO_DATE,
    PROBLEM_CONNECTION
}
