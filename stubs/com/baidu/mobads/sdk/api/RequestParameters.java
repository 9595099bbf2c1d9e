/*
 * Stand-in for the Baidu mobads SDK's ad request parameters, which no registry serves: the app sets none.
 */
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
