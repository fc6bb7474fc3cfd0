/*
 * Three traffic kinds, kept by name at runtime through @Keep.
 */
package com.valronor.model.adsl;

import androidx.annotation.Keep;

@Keep
public enum TrafficType {
    Internet,
    Shatelland,
    Namava
}
