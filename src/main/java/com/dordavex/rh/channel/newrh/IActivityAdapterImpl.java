/*
 * Forwards the host activity's lifecycle callbacks to HMSAgent. onCreate initializes it with the
 * activity, and onResume and onPause show and hide the game float window, so the window appears
 * only while the activity is in the foreground. The other callbacks only log under the "blend"
 * tag.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.dordavex.rh.adapter.IActivityAdapter;

class IActivityAdapterImpl implements IActivityAdapter {
    @Override
    public void onNewIntent(Intent intent) {
        Log.i("blend", "onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i("blend", "onActivityResult");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i("blend", "onApplicationCreate");
        HMSAgent.init(activity); //初始化HMS
    }

    @Override
    public void onStart(Activity activity) {
        Log.i("blend", "onStart");
    }

    @Override
    public void onResume(Activity activity) {
        Log.i("blend", "onResume");
        // Paired with the hide call in onPause, so each resume shows the window again for the
        // activity now in front.
        HMSAgent.Game.showFloatWindow(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.i("blend", "onPause");
        HMSAgent.Game.hideFloatWindow(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.i("blend", "onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i("blend", "onDestroy");
    }

    @Override
    public void onRestart(Activity activity){
        Log.i("blend", "onRestart");
    }
}
