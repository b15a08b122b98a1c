/*
 * Carries a numeric code and a list of items of type T.
 */
package app.model;

import java.util.ArrayList;

public class ApiListResponse<T> {
    @SuppressWarnings("unused")
    public int code;
    @SuppressWarnings("unused")
    public ArrayList<T> data;
}
