package com.pridalio.android.paycologin.model.user;

import com.google.gson.annotations.SerializedName;
import com.pridalio.android.paycologin.auth.PaycoLoginConfig;

public class Provision {
    @SerializedName("serviceProviderCode")
    private String serviceProviderCode = PaycoLoginConfig.getServiceProviderCode();
    @SerializedName("nextUrl")
    private String nextUrl = "https://payco/agreement/appCallback";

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
