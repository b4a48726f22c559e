// Stand-in for the QQ SDK's result listener (sign-in stand-in).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
