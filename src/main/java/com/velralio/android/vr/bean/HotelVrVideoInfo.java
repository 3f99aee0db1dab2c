/*
 * A plain data holder: public fields only, no behaviour.
 */
package com.velralio.android.vr.bean;

import java.util.List;

/**
 * The hotel API's answer: the hotel's VR videos, or IsError.
 */
public class HotelVrVideoInfo {
    public boolean IsError;
    public List<VrVideoInfo> VrList;
}
