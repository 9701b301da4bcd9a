/*
 * Routes runtime permission results for NotifysenderActivity by request code. For code 2 a grant
 * calls requestSdcardSuccess and a denial calls requestSdcardFailed, while other codes are
 * ignored. needShowRationale returns false for every code and rationale does nothing.
 */
package com.dorrezo.kuaidi.mainpage;

import com.zhy.m.permission.PermissionProxy;

/**
 * Dispatches permission results to the annotated methods of NotifysenderActivity.
 */
public class NotifysenderActivity$$PermissionProxy implements PermissionProxy<NotifysenderActivity> {

    @Override
    public void grant(NotifysenderActivity source, int requestCode) {
        switch (requestCode) {
            case 2:
                source.requestSdcardSuccess();
                break;
        }
    }

    @Override
    public void denied(NotifysenderActivity source, int requestCode) {
        switch (requestCode) {
            case 2:
                source.requestSdcardFailed();
                break;
        }
    }

    @Override
    public void rationale(NotifysenderActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
