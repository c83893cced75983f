/*
 * Holds the five cloud attributes of a channel as plain strings. The RSS handler copies each one
 * straight from an attribute of the cloud element, so an absent attribute stays null.
 */
package com.selnovex.dataobject;

/**
 * The cloud of a channel: where to register for update notices.
 */
public class Cloud {

    private String domain;
    /**
     * The port is kept as text rather than a number, so no range or format check happens here.
     */
    private String port;
    private String path;
    private String registerProcedure;
    private String protocol;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRegisterProcedure() {
        return registerProcedure;
    }

    public void setRegisterProcedure(String registerProcedure) {
        this.registerProcedure = registerProcedure;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
