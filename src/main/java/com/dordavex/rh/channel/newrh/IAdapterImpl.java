/*
 * Supplies this channel's adapter implementations as lazily created, cached instances. Each getter
 * builds its implementation on the first call and returns that same object afterwards. Because of
 * this, state kept inside an adapter, such as the role info and listeners held by the user
 * adapter, lasts across calls for as long as this IAdapterImpl lives.
 */
package com.dordavex.rh.channel.newrh;

import com.dordavex.rh.adapter.IActivityAdapter;
import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.adapter.IHelperAdapter;
import com.dordavex.rh.adapter.IPayAdapter;
import com.dordavex.rh.adapter.ISdkAdapter;
import com.dordavex.rh.adapter.IUserAdapter;

public class IAdapterImpl implements IAdapter {
    /**
     * Typed as the concrete class, matching the concrete return type of getIApplicationAdapter.
     */
    IApplicationAdapterImpl iApplicationAdapter;
    IHelperAdapter iHelperAdapter;
    IActivityAdapter iActivityAdapter;
    ISdkAdapter iSdkAdapter;
    IUserAdapter iUserAdapter;
    IPayAdapter iPayAdapter;
    @Override
    public String[] getRHID() {
        // Returns a new array on every call, so a caller that changes it does not affect later
        // callers.
        return new String[]{
                "687","628","594","609"
        };
    }

    @Override
    public IHelperAdapter getIHelperAdapter() {
        if(iHelperAdapter == null){
            iHelperAdapter = new IHelperAdapterImpl();
        }
        return iHelperAdapter;
    }

    @Override
    public IActivityAdapter getIActivityAdapter() {
        if(iActivityAdapter == null){
            iActivityAdapter = new IActivityAdapterImpl();
        }
        return iActivityAdapter;
    }

    @Override
    public ISdkAdapter getISdkAdapter() {
        if(iSdkAdapter == null){
            iSdkAdapter = new ISdkAdapterImpl();
        }
        return iSdkAdapter;
    }

    @Override
    public IUserAdapter getIUserAdapter() {
        if(iUserAdapter == null){
            iUserAdapter = new IUserAdapterImpl();
        }
        return iUserAdapter;
    }

    @Override
    public IPayAdapter getIPayAdapter() {
        // Deferring creation matters here. IPayAdapterImpl copies IEvnValues into static finals
        // when its class is first initialized, and that happens on this first construction, so
        // ISdkAdapterImpl.init should have filled IEvnValues before the first call.
        if(iPayAdapter == null){
            iPayAdapter = new IPayAdapterImpl();
        }
        return iPayAdapter;
    }

    @Override
    public IApplicationAdapterImpl getIApplicationAdapter() {
        if(iApplicationAdapter == null){
            iApplicationAdapter = new IApplicationAdapterImpl();
        }
        return iApplicationAdapter;
    }

}
