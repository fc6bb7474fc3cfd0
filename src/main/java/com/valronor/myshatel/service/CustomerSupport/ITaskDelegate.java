/*
 * Contract for one connectivity check that reports its outcome as a TrackResult.
 */
package com.Valronor.myshatel.service.CustomerSupport;

import com.Valronor.myshatel.model.TrackResult;

public interface ITaskDelegate {

    TrackResult check();
}
