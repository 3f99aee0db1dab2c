package com.velralio.framework.netmid.response;

/**
 * Stand-in for the host's network framework: the answer to a request, filled with its body.
 */
public interface IResponse {
    void setContent(String content);
}
