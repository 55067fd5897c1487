/*
 * Listens for incoming SMS broadcasts and reassembles the message body from its PDUs in order. It
 * then extracts the first run of six consecutive digits as an authentication number and passes it
 * to the SmsCatchManager singleton. Only the body length and whether a number was found are
 * logged, never the body or the number itself.
 */
package com.jallatix.android.app.calendar.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.jallatix.android.app.calendar.common.manager.SmsCatchManager;
import com.jallatix.android.app.calendar.common.util.Dlog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Retrieve the sms message received.
        String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if(action.equals("android.provider.Telephony.SMS_RECEIVED")) {
            String smsBody = "";
            StringBuilder sb = new StringBuilder();
            // A PDU is a "protocol data unit". This is the industrial standard for SMS message.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The length of pdus will follows how many text segment you receive.
                Object[] pdus = (Object[]) bundle.get("pdus");
                // Each PDU is one segment of the message. For example, a long text split into
                // three segments arrives as three PDUs, and their bodies are joined in array
                // order.
                SmsMessage[] msgs = new SmsMessage[pdus.length];
                for (int i = 0; i < pdus.length; i++) {
                    msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
                }
                // Combine all the segment together.
                for (int i = 0; i < msgs.length; i++) {
                    sb.append(msgs[i].getMessageBody());
                }
                smsBody = sb.toString();

                Dlog.e(" smsBody length : " + smsBody.length());

                String  authNumber = null ;
                // With find(), \d{6} matches the first six consecutive digits anywhere in the
                // body, with no boundary check. For example, "code 1234567" yields "123456".
                String regEx = "\\d{6}" ;
                Matcher m = Pattern.compile(regEx).matcher(smsBody);
                if(m.find()){
                    authNumber = m.group(0);
                }

                Dlog.e(" authNumber found : " + (authNumber != null));

                // When no six-digit run exists, nothing is passed to the manager.
                if(authNumber != null) {
                    SmsCatchManager.getInstance().setSmsCatchMessage(authNumber);
                }
            }
        }
    }
}
