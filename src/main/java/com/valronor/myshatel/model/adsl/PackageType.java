/*
 * Closed set of package kinds, kept by name through code shrinking.
 */
package com.valronor.myshatel.model.adsl;

import androidx.annotation.Keep;

@Keep
public enum PackageType {
    Promotion, Limited, Gig
}
