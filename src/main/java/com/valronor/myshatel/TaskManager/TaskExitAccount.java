/*
 * Runs the customer interactor's account exit as an ITask: execute calls exitFromAccount and
 * reports a normal return as a SUCCESS response and any exception as a FAILED one.
 */
package com.Valronor.myshatel.TaskManager;

import com.Valronor.myshatel.interactor.ICustomerInteractor;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.TaskResult;

public class TaskExitAccount implements ITask {

    private ICustomerInteractor customerInteractor;

    public TaskExitAccount(ICustomerInteractor customerInteractor) {
        this.customerInteractor = customerInteractor;
    }

    @Override
    public Response execute() {
        Response response;
        try {
            customerInteractor.exitFromAccount();
            response = new Response(TaskResult.SUCCESS);
        } catch (Exception ignored) {
            // The caught exception is not kept, so callers see only the FAILED result and no
            // detail.
            response = new Response(TaskResult.FAILED);
        }
        return response;
    }
}
