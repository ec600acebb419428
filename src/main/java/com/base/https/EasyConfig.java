/*
 * Holds the app's request settings in one shared object. with(client) starts an unpublished
 * config, the setters chain on it, and into() publishes it as the object that getInstance()
 * returns. Until into() runs, getInstance() returns null, and Logger checks for that before
 * reading the log flag.
 */
package com.base.https;

import com.lansato.lxhmjk.helper.RequestHandler;
import com.lansato.lxhmjk.helper.RequestServer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The app-wide request setup: client, server, failure handler, retries and headers. Built once
 * with with(...)...into(); requests read it through getInstance().
 */
public class EasyConfig {

    private static EasyConfig instance;

    private final OkHttpClient client;
    private boolean logEnabled;
    private RequestServer server;
    private RequestHandler handler;
    /**
     * Stays 0 unless setRetryCount is called.
     */
    private int retryCount;
    /**
     * Starts as an empty map; setHeaders replaces it with the caller's map itself, and a null
     * argument is stored as null.
     */
    private Map<String, String> headers = new HashMap<>();

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        return instance;
    }

    public EasyConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public EasyConfig setServer(RequestServer server) {
        this.server = server;
        return this;
    }

    public EasyConfig setHandler(RequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public EasyConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public EasyConfig setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * A later into() call replaces the earlier config for every caller of getInstance().
     */
    public void into() {
        instance = this;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public RequestServer getServer() {
        return server;
    }

    public RequestHandler getHandler() {
        return handler;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
