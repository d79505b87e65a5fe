// Stand-in for the aggregator SDK's API.
package com.dordavex.rh.listener;

public interface RHInitLisener {
    void Success(String result);
}
