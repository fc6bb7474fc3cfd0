/*
 * Defines an empty checked exception type, annotated KeepName, holding no state.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.smartTest.troubleshootBottomSheet;

import com.google.android.gms.common.annotation.KeepName;

@KeepName()
public final class IpIsStaticException extends java.lang.Exception {
}
