/*
 * Routes MPermissions callbacks for NewmainActivity. Only request code 2 is handled: a grant calls
 * requestSdcardSuccess and a denial calls requestSdcardFailed. Other codes are ignored, and
 * needShowRationale always returns false, so no rationale is shown.
 */
package com.dorrezo.kuaidi.mainpage;

import com.zhy.m.permission.PermissionProxy;

public class NewmainActivity$$PermissionProxy
  implements PermissionProxy<NewmainActivity>
{
  @Override
  public void grant(NewmainActivity source, int requestCode)
  {
    switch (requestCode)
    {
    case 2: 
      source.requestSdcardSuccess();
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void denied(NewmainActivity source, int requestCode)
  {
    switch (requestCode)
    {
    case 2: 
      source.requestSdcardFailed();
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void rationale(NewmainActivity source, int requestCode) {}
  
  @Override
  public boolean needShowRationale(int requestCode)
  {
    return false;
  }
}
