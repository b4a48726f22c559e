package com.fenvatix.newframe.request;

import com.fenvatix.newframe.http.RequestParams;

/**
 * The request of the merchant's scan screen: an ordinary signed request.
 */
public class ScanRequestParams extends RequestParams {
}
