package com.velralio.framework.netmid.api;

/**
 * Stand-in for the host's network framework: how a request is sent.
 */
public enum ReqType {
    JAVA_GET
}
