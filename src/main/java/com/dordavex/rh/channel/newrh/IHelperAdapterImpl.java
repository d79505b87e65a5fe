/*
 * Implements the host's helper adapter interface with an empty body, adding no behaviour.
 */
package com.dordavex.rh.channel.newrh;

import com.dordavex.rh.adapter.IHelperAdapter;

class IHelperAdapterImpl implements IHelperAdapter {
}
