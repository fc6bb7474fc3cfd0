/*
 * Shared state for the check tasks: the Context used to look up message strings and one reusable
 * TrackResult.
 */
package com.Valronor.myshatel.service.impl.CustomerSupport;

import android.content.Context;

import com.Valronor.myshatel.model.TrackResult;

class BaseTask {

    Context _Context;

    /**
     * Created once per task, so every check() call on the same instance overwrites and returns
     * this same object.
     */
    TrackResult trackResult;

    BaseTask(Context context) {
        _Context = context;
        trackResult = new TrackResult();
    }


}
