/*
 * Routes permission results for SearchexpressActivity by request code: a grant for code 2 calls
 * requestSdcardSuccess, a denial for code 2 calls requestSdcardFailed, and any other code does
 * nothing.
 */
package com.dorrezo.kuaidi.mainpage;

import com.zhy.m.permission.PermissionProxy;

public class SearchexpressActivity$$PermissionProxy implements PermissionProxy<SearchexpressActivity> {
   @Override
   public void grant(SearchexpressActivity source, int requestCode) {
     switch(requestCode) {
       case 2: {
         source.requestSdcardSuccess();
         break;
       }
     }
   }

   @Override
   public void denied(SearchexpressActivity source, int requestCode) {
     switch(requestCode) {
       case 2: {
         source.requestSdcardFailed();
         break;
       }
     }
   }

   @Override
   public void rationale(SearchexpressActivity source, int requestCode) {
     switch(requestCode) {
     }
   }

   @Override
   public boolean needShowRationale(int requestCode) {
     switch(requestCode) {
       default: {
         break;
       }
     }
     // No request code asks for a rationale, so this always returns false and the empty rationale
     // switch is never needed.
     return false;
   }
}
