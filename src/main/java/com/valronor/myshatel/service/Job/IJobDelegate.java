/*
 * Contract for resolving a URL string for a given agent identifier.
 */
package com.Valronor.myshatel.service.Job;

public interface IJobDelegate {

    String getUrl(String agentId);
}
