/*
 * Handles channel SDK setup and exit. init copies the channel's key and id values from the res
 * JSON, and the company name from the huaweiCompany meta-data, into IEvnValues, where the pay
 * adapter reads them. It then asks HMSAgent to check for updates and connect, and reports success
 * to the init listener. exit shows a confirmation dialog whose positive button ends the process.
 * The application hooks only log, and startWelcomanie always returns true.
 */
package com.dordavex.rh.channel.newrh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.dordavex.rh.adapter.ISdkAdapter;
import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;

import java.util.HashMap;

import org.json.JSONObject;

class ISdkAdapterImpl implements ISdkAdapter {

    @Override
    public void init(Activity activity, String gameId, JSONObject res, HashMap<String, Object> extras, RHInitLisener initLisener) {
        Log.i("blend", "jw init");
        // Each key is copied only when present, so a missing key leaves the earlier IEvnValues
        // value in place. Any exception here, including a missing meta-data bundle, makes init
        // return before HMS is contacted and without notifying initLisener.
        try{
            if(res.has("pay_privateKey"))
                IEvnValues.pay_priv_key = res.getString("pay_privateKey");
            if(res.has("pay_publicKey"))
                IEvnValues.pay_pub_key = res.getString("pay_publicKey");
            if(res.has("AppID"))
                IEvnValues.appId = res.getString("AppID");
            if(res.has("PayID"))
                IEvnValues.payId = res.getString("PayID");
            if(res.has("CpID"))
                IEvnValues.cpId = res.getString("CpID");
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),PackageManager.GET_META_DATA);
            IEvnValues.companyName = appInfo.metaData.getString("huaweiCompany");
        }catch (Exception e){
            e.printStackTrace();
            return;
        }

        HMSAgent.checkUpdate(activity);

        // The connect result is only logged. The listener below is notified at once, without
        // waiting for onConnect.
        HMSAgent.connect(activity, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                Log.i("blend","HMS connect end:" + rst);
            }
        });

        if(initLisener != null){
            initLisener.Success("success");
        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean exit(Activity activity, RHExitListener listener) {
        Log.i("blend", "exit");
        new AlertDialog.Builder(activity)
            .setTitle("提示")
            .setMessage("确定要退出游戏吗？")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Ends the whole process with status 0 instead of finishing the activity, so
                    // no further lifecycle callbacks run.
                    System.exit(0);
                }
            })
            .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();

        // Always returns false. The dialog does not block, so the method returns before the user
        // makes a choice.
        return false;
    }

    @Override
    public void onApplicationInit(Context context) {
        Log.i("blend","onApplicationInit");
    }

    @Override
    public void applicationDestroy(Context context) {
        Log.i("blend","applicationDestroy");
    }

    @Override
    public boolean startWelcomanie(Activity activity) {
        Log.i("blend","startWelcomanie");
        return true;
    }

}
