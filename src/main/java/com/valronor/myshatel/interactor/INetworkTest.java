/*
 * Declares a single network check whose outcome is reported through an ICallBack.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.TaskManager.ICallBack;

public interface INetworkTest {

    void checkNetwork(ICallBack callBack);

}
