/*
 * Three package kinds; @Keep stops shrinkers from renaming or removing them.
 */
package com.valronor.model.adsl;

import androidx.annotation.Keep;

@Keep
public enum PackageType {
    Promotion,
    Limited,
    Gig
}
