/*
 * Routes runtime-permission results for DeliveryActivity by request code: for code 2, a grant
 * calls requestSdcardSuccess and a denial calls requestSdcardFailed, while any other code is
 * ignored. rationale does nothing, and needShowRationale returns false for every code, so no
 * explanation step is ever shown.
 */
package com.dorrezo.kuaidi.mainpage;

import com.zhy.m.permission.PermissionProxy;

public class DeliveryActivity$$PermissionProxy implements PermissionProxy<DeliveryActivity> {
    @Override
    public void grant(DeliveryActivity source, int requestCode) {
        switch (requestCode) {
            case 2: {
                source.requestSdcardSuccess();
                break;
            }

        }
    }

    @Override
    public void denied(DeliveryActivity source, int requestCode) {
        switch (requestCode) {
            case 2: {
                source.requestSdcardFailed();
                break;
            }

        }
    }

    @Override
    public void rationale(DeliveryActivity source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            case 2:
                return false;
        }
        return false;
    }

}
