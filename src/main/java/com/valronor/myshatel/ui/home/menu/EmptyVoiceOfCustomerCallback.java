/*
 * Service callback whose onFinished does nothing; OpenVoiceOfCustomerAction passes it when it
 * opens voice of customer.
 */
package com.valronor.myshatel.ui.home.menu;

import dialogs.ServiceCallback;

public final class EmptyVoiceOfCustomerCallback implements ServiceCallback {
    EmptyVoiceOfCustomerCallback() {
    }

    @Override
    public void onFinished() {
    }
}
