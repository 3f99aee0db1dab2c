package com.velralio.framework.netmid.api;

/**
 * Stand-in for the host's network framework: one API call, sent to getUrl() + getName().
 */
public interface IHusky {
    String getName();

    String getUrl();
}
