/*
 * Routes the outcome of permission request code 2 back to the activity: a grant calls
 * requestSdcardSuccess and a denial calls requestSdcardFailed. Any other code is ignored.
 */
package com.dorrezo.kuaidi.mainpage;

import com.zhy.m.permission.PermissionProxy;

public class InputexpressnumActivity$$PermissionProxy implements PermissionProxy<InputexpressnumActivity> {

  @Override
  public void grant(InputexpressnumActivity source, int requestCode) {
    switch (requestCode) {
      case 2:
        source.requestSdcardSuccess();
        break;

      default:
        break;
    }
  }

  @Override
  public void denied(InputexpressnumActivity source, int requestCode) {
    switch (requestCode) {
      case 2:
        source.requestSdcardFailed();
        break;

      default:
        break;
    }
  }

  @Override
  public void rationale(InputexpressnumActivity source, int requestCode) {

  }

  /**
   * Both branches return false, so a rationale is never asked for and the empty rationale method
   * has nothing to do.
   */
  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case 2:
        return false;

      default:
        return false;
    }
  }
}
