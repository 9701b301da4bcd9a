/*
 * Adds no behaviour of its own to the Umeng WeChat callback activity it extends.
 */
package com.dorrezo.kuaidi.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
