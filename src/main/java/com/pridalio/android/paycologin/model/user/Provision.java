/*
 * Request body for a provision call, serialized by Gson under serviceProviderCode and nextUrl.
 * Both defaults are read when each instance is created, so a later config change affects only new
 * instances, and the setters can override either value.
 */
package com.pridalio.android.paycologin.model.user;

import com.google.gson.annotations.SerializedName;
import com.pridalio.android.paycologin.auth.PaycoLoginConfig;
import com.pridalio.android.paycologin.auth.PaycoLoginConstants;

public class Provision {
    @SerializedName("serviceProviderCode")
    private String serviceProviderCode = PaycoLoginConfig.getServiceProviderCode();
    @SerializedName("nextUrl")
    private String nextUrl = PaycoLoginConstants.AUTH_AGREEMENT_REDIRECT_URI;

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }
}
