/*
 * Carries the outcome of a web-service call: a TaskResult, an optional payload and an optional
 * description. Failure paths build it from the result alone, which leaves data and responseDesc
 * null.
 */
package com.Valronor.myshatel.service.webservice;

import com.Valronor.myshatel.utility.enumtype.TaskResult;

import java.io.Serializable;

public class Response implements Serializable {

    private TaskResult taskResult;
    private Object data;
    private String responseDesc;

    /**
     * Leaves every field null.
     */
    public Response() {

    }

    /**
     * The only constructor that sets responseDesc.
     */
    public Response(TaskResult taskResult, String responseDesc, Object data) {
        this.taskResult = taskResult;
        this.data = data;
        this.responseDesc = responseDesc;
    }

    /**
     * BaseMyValronorService uses this constructor on SUCCESS, with data set to the SOAP body.
     */
    public Response(TaskResult taskResult, Object data) {
        this.taskResult = taskResult;
        this.data = data;
    }


    public Response(TaskResult taskResult) {
        this.taskResult = taskResult;
    }

    public TaskResult getTaskResult() {
        return taskResult;
    }

    public Object getData() {
        return data;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

}
