// Stand-in for the aggregator SDK's API.
package com.dordavex.rh.adapter;

import android.app.Activity;
import android.content.Context;

import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;

import java.util.HashMap;

import org.json.JSONObject;

public interface ISdkAdapter {
    void init(Activity activity, String gameId, JSONObject res, HashMap<String, Object> extras, RHInitLisener initLisener);
    boolean exit(Activity activity, RHExitListener listener);
    void onApplicationInit(Context context);
    void applicationDestroy(Context context);
    boolean startWelcomanie(Activity activity);
}
