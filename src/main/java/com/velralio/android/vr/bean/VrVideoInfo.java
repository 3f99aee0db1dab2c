/*
 * A plain data holder for one video entry: public fields only, no behaviour or checks.
 */
package com.velralio.android.vr.bean;

/**
 * One VR video of a hotel. IsPrimarySpace 0 marks the video shown first.
 */
public class VrVideoInfo {
    public String HotelId;
    public String VedioName;
    public String VedioMp4;
    public String PosterImg;
    public String SpaceName;
    public int IsPrimarySpace;
}
