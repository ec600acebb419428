package com.lansato.lxhmjk.base;

/**
 * Keys of the stored request credentials.
 */
public class Constant {

    public static final String UserToken = "UserToken";

    public static final String AccessCode = "AccessCode";
}
