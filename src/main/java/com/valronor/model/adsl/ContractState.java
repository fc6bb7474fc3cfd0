package com.valronor.model.adsl;

import androidx.annotation.Keep;

/**
 * The contract states the dashboard tells apart within the InUse category; the service names a
 * contract's state by the constant's name (other states, and a state in progress, by other names).
 */
@Keep
public enum ContractState {
    DisabledForDebt,
    DisableForFinishingGig
}
