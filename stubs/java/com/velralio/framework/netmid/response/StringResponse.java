package com.velralio.framework.netmid.response;

/**
 * Stand-in for the host's network framework: an answer whose toString() is the response body.
 */
public class StringResponse implements IResponse {
    private String content;

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}
