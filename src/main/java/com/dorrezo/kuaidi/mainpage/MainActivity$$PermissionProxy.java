/*
 * Routes MainActivity's permission results by request code. For code 2, a grant calls
 * requestSdcardSuccess and a denial calls requestSdcardFailed; any other code does nothing.
 */
package com.dorrezo.kuaidi.mainpage;

import com.zhy.m.permission.PermissionProxy;

public class MainActivity$$PermissionProxy implements PermissionProxy<MainActivity> {
    @Override
    public void grant(MainActivity source, int requestCode) {
        switch(requestCode) {
            case 2:
            source.requestSdcardSuccess();
            break;
        }
    }

    @Override
    public void denied(MainActivity source, int requestCode) {
        switch(requestCode) {
            case 2:
            source.requestSdcardFailed();
            break;
        }
    }

    @Override
    public void rationale(MainActivity source, int requestCode) {
        
    }

    /**
     * Reports that no rationale is needed for any request code, so rationale() stays empty.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        switch(requestCode) {
            case 2:
            return false;
        }
        return false;
    }

}
