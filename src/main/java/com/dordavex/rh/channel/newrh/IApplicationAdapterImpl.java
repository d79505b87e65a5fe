/*
 * Implements the host's application adapter interface with an empty body, adding no behaviour.
 */
package com.dordavex.rh.channel.newrh;

import com.dordavex.rh.adapter.IApplicationAdapter;

class IApplicationAdapterImpl implements IApplicationAdapter {
}
