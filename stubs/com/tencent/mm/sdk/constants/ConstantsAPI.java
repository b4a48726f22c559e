// Stand-in for the WeChat SDK's command codes (WeChat Pay billing stand-in).
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
