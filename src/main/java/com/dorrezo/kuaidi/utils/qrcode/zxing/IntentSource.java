package com.dorrezo.kuaidi.utils.qrcode.zxing;

/** The source of the intent used to launch the app. */
enum IntentSource {

  NATIVE_APP_INTENT,

  PRODUCT_SEARCH_LINK,

  ZXING_LINK,

  NONE,

}
