/*
 * Receives the init outcome and the platform close-button events; YwxCenter.init stores it in
 * SdkCore.
 */
package com.lorletec.api;

public interface IYwxCenterInitListener {
    void onResult(boolean isSuccess);
    
    void onCloseButton(IYwxCenterCloseEvent closeEvent);
}
