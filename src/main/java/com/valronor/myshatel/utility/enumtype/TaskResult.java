/*
 * Outcomes a task can end with, including timeout, null result and no authentication.
 */
package com.Valronor.myshatel.utility.enumtype;

/**
 * Task result.
 */
public enum TaskResult {

    TIMEOUT,
    NULL,
    NOT_AUTHENTICATE,
    SUCCESS,
    FAILED

}
