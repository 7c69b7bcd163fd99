package com.yz.sharedsdk.bean;

/**
 * The user a third-party sign-in hands back; each platform has its own subclass.
 */
public class AuthUser {
}
