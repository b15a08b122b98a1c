/*
 * Plain holder of the signed-in user's id, tokens and contact fields.
 */
package app.mango.common.http.model;

/**
 * The signed-in user.
 */
public class UserInfo {
    public String id;
    public String utoken;
    public String txsign;
    public String phone;
    public String avatar;
}
