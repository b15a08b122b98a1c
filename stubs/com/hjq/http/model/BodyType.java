// Stand-in for the unserved HTTP library's body type (com.hjq.http): how a POST sends its parameters.
package com.hjq.http.model;

/**
 * The library also has FORM.
 */
public enum BodyType {
    JSON
}
