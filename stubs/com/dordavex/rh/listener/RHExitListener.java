// Stand-in for the aggregator SDK's API.
package com.dordavex.rh.listener;

public interface RHExitListener {
}
