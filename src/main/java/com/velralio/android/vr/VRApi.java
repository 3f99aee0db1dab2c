/*
 * Describes each remote request as an enum constant holding a name, a relative path, a request
 * type and a queue level, exposed through the IHusky interface. The single constant uses the
 * three-argument constructor, which delegates with a queue level of 2.
 */
package com.velralio.android.vr;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum VRApi implements IHusky {
    getHotelVrVedioInfo("getHotelVrVedioInfo", "hotel/", ReqType.JAVA_GET);
    
    private String name;
    private int queneLev;
    private ReqType type;
    private String url;

    VRApi(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    VRApi(String name, String url, ReqType type, int queneLev) {
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(queneLev);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The server prefix is added on every read, so the stored url and setUrl hold only the
     * relative part, which is also what toString prints.
     */
    public String getUrl() {
        return AppConstants.SERVER_URL + this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ReqType getType() {
        return this.type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    public int getQueneLev() {
        return this.queneLev;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    @Override
    public String toString() {
        return this.name + " " + this.url + " " + this.type + " queneLev:" + getQueneLev();
    }
}
