/*
 * Holds the Context shared by the job classes that resolve URLs.
 */
package com.Valronor.myshatel.service.impl.Job;

import android.content.Context;

class JobBase {
    Context context;

    JobBase(Context context) {
        this.context = context;
    }
}
