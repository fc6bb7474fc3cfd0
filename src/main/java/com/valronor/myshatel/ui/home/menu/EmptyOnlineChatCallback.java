/*
 * Service callback whose onFinished does nothing; OpenOnlineChatAction passes it when it opens
 * online chat.
 */
package com.valronor.myshatel.ui.home.menu;

import dialogs.ServiceCallback;

public final class EmptyOnlineChatCallback implements ServiceCallback {
    EmptyOnlineChatCallback() {
    }

    @Override
    public void onFinished() {
    }
}
