// Stand-in for the aggregator SDK's API.
package com.dordavex.rh.listener;

import com.dordavex.rh.entity.RHUserInfo;

public interface RHLoginListener {
    void onSuccess(RHUserInfo userInfo);
}
