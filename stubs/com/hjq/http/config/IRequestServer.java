// Stand-in for the unserved HTTP library's server contract (com.hjq.http): the members the app calls.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/** The server the requests go to: URL = host + path + api. */
public interface IRequestServer {

    String getHost();

    String getPath();

    BodyType getType();
}
