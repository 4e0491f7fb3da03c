/*
 * Every broadcast delivered here, whatever its action, opens FragmentSupportActivity in a new task
 * with the action "restart".
 */
package kr.mirino.phoneusage.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.mirino.phoneusage.activity.FragmentSupportActivity;

public class RestartReceiver extends BroadcastReceiver {

    public static final String ACTION_START = "demo.galmoori.datausage.action.REQUEST_START";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent msgIntent = new Intent(context, FragmentSupportActivity.class);
        msgIntent.setAction("restart");
        // Starting an activity from a receiver context requires a new task.
        msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(msgIntent);

    }
}
