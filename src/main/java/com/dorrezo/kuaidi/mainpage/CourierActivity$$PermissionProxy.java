/*
 * Routes permission results for CourierActivity by request code: code 2 goes to
 * requestSdcardSuccess when granted and to requestSdcardFailed when denied. Other codes are
 * ignored, and no rationale is ever asked for.
 */
package com.dorrezo.kuaidi.mainpage;

import com.zhy.m.permission.PermissionProxy;

public class CourierActivity$$PermissionProxy implements PermissionProxy<CourierActivity> {

    @Override
    public void grant(CourierActivity source, int requestCode) {
        switch (requestCode) {
            case 2: {
                source.requestSdcardSuccess();
                break;
            }

        }
    }

    @Override
    public void denied(CourierActivity source, int requestCode) {
        switch (requestCode) {
            case 2: {
                source.requestSdcardFailed();
                break;
            }

        }
    }

    @Override
    public void rationale(CourierActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

}
