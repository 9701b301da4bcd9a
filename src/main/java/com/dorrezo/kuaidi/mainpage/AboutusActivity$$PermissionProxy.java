/*
 * Routes permission results to AboutusActivity: request code 2 calls requestSdcardSuccess when
 * granted and requestSdcardFailed when denied, any other code is ignored, and no rationale is ever
 * asked for.
 */
package com.dorrezo.kuaidi.mainpage;

import com.zhy.m.permission.PermissionProxy;

public class AboutusActivity$$PermissionProxy implements PermissionProxy<AboutusActivity> {
  @Override
  public void grant(AboutusActivity source, int requestCode) {
    switch (requestCode) {
      case 2:
        source.requestSdcardSuccess();
        break;
    }
  }

  @Override
  public void denied(AboutusActivity source, int requestCode) {
    switch (requestCode) {
      case 2:
        source.requestSdcardFailed();
        break;
    }
  }

  @Override
  public void rationale(AboutusActivity source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
