// Stand-in for the aggregator SDK's API.
package com.dordavex.rh.adapter;

public interface IApplicationAdapter {
}
