/*
 * Routes permission results for request code 2 to FeedbackActivity: a grant calls
 * requestSdcardSuccess, a denial calls requestSdcardFailed, and other codes do nothing.
 */
package com.dorrezo.kuaidi.mainpage;

import com.zhy.m.permission.PermissionProxy;

public class FeedbackActivity$$PermissionProxy implements PermissionProxy<FeedbackActivity> {
  @Override
  public void grant(FeedbackActivity source, int mRequestCode) {
    switch(mRequestCode) {
      case 2: {
        source.requestSdcardSuccess();
        break;
      }
      default: break;
    }
  }
  
  @Override
  public void denied(FeedbackActivity source, int mRequestCode) {
    switch(mRequestCode) {
      case 2: {
        source.requestSdcardFailed();
        break;
      }
      default: break;
    }
  }
  
  @Override
  public boolean needShowRationale(int mRequestCode) {
    switch(mRequestCode) {
      // Case 2 falls through to the default, so every code returns false and no rationale is
      // shown.
      case 2: {
      }
      default: return false;
    }
  }
  
  @Override
  public void rationale(FeedbackActivity source, int mRequestCode) {
    switch(mRequestCode) {
      case 2: {
        break;
      }
      default: break;
    }
  }
}
