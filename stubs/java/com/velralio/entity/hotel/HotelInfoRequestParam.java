package com.velralio.entity.hotel;

/**
 * Stand-in for the hotel plug-in's request entity: what its detail page is opened with.
 */
public class HotelInfoRequestParam {
    public String HotelId;
}
