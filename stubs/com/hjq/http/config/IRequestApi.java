// Stand-in for the unserved HTTP library's request-api contract (com.hjq.http): the members the app calls.
package com.hjq.http.config;

/** One API call: its path, and (as public fields) its parameters. */
public interface IRequestApi {

    String getApi();
}
