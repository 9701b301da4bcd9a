/*
 * Passes permission results for OnlineaddressActivity on to it by request code. Only code 2 is
 * handled: a grant calls requestSdcardSuccess and a denial calls requestSdcardFailed. Any other
 * code is ignored.
 */
package com.dorrezo.kuaidi.mainpage;

import com.zhy.m.permission.PermissionProxy;

public class OnlineaddressActivity$$PermissionProxy implements PermissionProxy<OnlineaddressActivity> {

  @Override
  public void grant(OnlineaddressActivity source, int requestCode) {
    switch (requestCode) {
      case 2:
      source.requestSdcardSuccess();
      break;
      default:
      break;
    }
  }

  @Override
  public void denied(OnlineaddressActivity source, int requestCode) {
    switch (requestCode) {
      case 2:
      source.requestSdcardFailed();
      break;
      default:
      break;
    }
  }

  @Override
  public void rationale(OnlineaddressActivity source, int requestCode) {
    switch (requestCode) {
      default:
      break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      default:
      break;
    }
    // Every request code falls through to here, so no code ever asks for a rationale.
    return false;
  }
}
