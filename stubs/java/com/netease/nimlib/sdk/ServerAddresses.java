// Stand-in for the NetEase IM SDK's private-cloud server addresses.
package com.netease.nimlib.sdk;

public class ServerAddresses {
}
