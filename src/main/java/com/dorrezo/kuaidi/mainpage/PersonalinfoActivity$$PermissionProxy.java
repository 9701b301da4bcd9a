/*
 * Sends permission results for request code 2 to PersonalinfoActivity: a grant calls
 * requestSdcardSuccess, a denial calls requestSdcardFailed, and no rationale is ever asked for.
 */
package com.dorrezo.kuaidi.mainpage;

import com.zhy.m.permission.PermissionProxy;

public class PersonalinfoActivity$$PermissionProxy implements PermissionProxy<PersonalinfoActivity> {

    @Override
    public void grant(PersonalinfoActivity source, int requestCode) {
        switch (requestCode) {
            case 2:
                source.requestSdcardSuccess();
                break;
        }

    }

    @Override
    public void denied(PersonalinfoActivity source, int requestCode) {
        switch (requestCode) {
            case 2:
                source.requestSdcardFailed();
                break;
        }

    }

    @Override
    public boolean needShowRationale(int requestCode) {

        // Returns false for every request code, so no rationale step is requested.
        return false;
    }

    @Override
    public void rationale(PersonalinfoActivity source, int requestCode) {
        switch (requestCode) {
        }

    }
}
