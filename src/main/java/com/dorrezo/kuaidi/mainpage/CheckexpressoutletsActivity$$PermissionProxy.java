/*
 * Routes runtime-permission outcomes for request code 2 to the activity: a grant calls
 * requestSdcardSuccess, a denial calls requestSdcardFailed, and any other code is ignored. No
 * rationale is ever requested, so rationale has nothing to dispatch.
 */
package com.dorrezo.kuaidi.mainpage;

import com.zhy.m.permission.PermissionProxy;

public class CheckexpressoutletsActivity$$PermissionProxy implements PermissionProxy<CheckexpressoutletsActivity> {

  @Override
  public void grant(CheckexpressoutletsActivity source, int requestCode) {
    switch (requestCode) {
      case 2:
        source.requestSdcardSuccess();
        break;
      default:
        break;
    }
        }

  @Override
  public void denied(CheckexpressoutletsActivity source, int requestCode) {
    switch (requestCode) {
      case 2:
        source.requestSdcardFailed();
        break;
      default:
        break;
    }
        }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }

  @Override
  public void rationale(CheckexpressoutletsActivity source, int requestCode) {
    switch (requestCode) {
      default: break;
    }
  }
}
