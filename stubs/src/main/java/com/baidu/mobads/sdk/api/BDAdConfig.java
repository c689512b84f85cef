/* Stand-in for the Baidu ad and content SDK (com.baidu.mobads.sdk.api, not served): the SDK's config class, looked up to tell the SDK is present. */
package com.baidu.mobads.sdk.api;

public class BDAdConfig {
}
