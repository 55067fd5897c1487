/*
 * Serializable holder for an id, a one-time code, a provision token and extra info. The no-arg
 * constructor starts every field as an empty string. The setters overwrite fields without checks,
 * so null can be stored.
 */
package com.pridalio.android.paycologin.model.user;

import java.io.Serializable;

public class ProvisionTokenInfo implements Serializable {
    private String id;

    private String onetimeCode;
    private String provisionToken;
    private String extraInfo;

    public ProvisionTokenInfo() {
        id = "";
        onetimeCode = "";
        provisionToken = "";
        extraInfo = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOnetimeCode() {
        return onetimeCode;
    }

    public void setOnetimeCode(String onetimeCode) {
        this.onetimeCode = onetimeCode;
    }

    public String getProvisionToken() {
        return provisionToken;
    }

    public void setProvisionToken(String provisionToken) {
        this.provisionToken = provisionToken;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
