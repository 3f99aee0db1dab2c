/*
 * A plain request body with one public field, HotelId.
 */
package com.velralio.android.vr.request;

/**
 * Asks for the VR videos of one hotel.
 */
public class HotelVrVideoRequest {
    public String HotelId;
}
