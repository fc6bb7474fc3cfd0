/*
 * Wraps the customer interactor's account-exit call as a task and turns its outcome into a
 * Response that reports success or failure instead of throwing.
 */
package com.Valronor.myshatel.TaskManager;

import com.Valronor.myshatel.interactor.ICustomerInteractor;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.TaskResult;

public class TaskExitFromAccount implements ITask{
    private ICustomerInteractor customerInteractor;

    public TaskExitFromAccount(ICustomerInteractor customerInteractor)
    {
        this.customerInteractor = customerInteractor;
    }

    @Override
    public Response execute() {
        Response response;
        try {
            customerInteractor.exitFromAccount();
            response = new Response(TaskResult.SUCCESS);
        } catch (Exception ex) {
            response = new Response(TaskResult.FAILED);
        }
        return response;
    }
}
