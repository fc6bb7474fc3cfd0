/*
 * Declares a unit of work that runs synchronously and returns its outcome as a Response.
 */
package com.Valronor.myshatel.TaskManager;

import com.Valronor.myshatel.service.webservice.Response;

public interface ITask {
    Response execute();
}
