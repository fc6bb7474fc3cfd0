package com.valronor.model.adsl;

import androidx.annotation.Keep;

/** The category of a contract's state, named by the service as the constant's name. */
@Keep
public enum ContractStateCategory {
    InProgress,
    InUse,
    OutOfUse
}
