// Stand-in for the aggregator SDK's API.
package com.dordavex.rh.adapter;

import android.app.Activity;
import android.content.Intent;

public interface IActivityAdapter {
    void onNewIntent(Intent intent);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onCreate(Activity activity);
    void onStart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onDestroy(Activity activity);
    void onRestart(Activity activity);
}
