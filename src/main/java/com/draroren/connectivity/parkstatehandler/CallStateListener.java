/*
 * Keeps the owner's inCall flag in step with telephony: true while ringing or off-hook, false for
 * any other state, so the foreground tasks skip relaunching during a call.
 */
package com.draroren.connectivity.parkstatehandler;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final ParkStateHandler owner;
   CallStateListener(ParkStateHandler owner){
       this.owner=owner;
   }
   @Override
       public void onCallStateChanged(int state, String incomingNumber) {
         super.onCallStateChanged(state, incomingNumber);
         if(state == TelephonyManager.CALL_STATE_OFFHOOK || state == TelephonyManager.CALL_STATE_RINGING){
	     owner.inCall = true;
       }else{
	    owner.inCall = false;		    
        }
    }
}
