package com.velralio.countly.bean;

import java.util.LinkedHashMap;

/**
 * Stand-in for the host's analytics: the values of one info event, in the order they were put.
 */
public class InfoEvent extends LinkedHashMap<String, Object> {
}
