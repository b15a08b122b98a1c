/*
 * Declares no methods; OkHttpApi implements it as its type.
 */
package app.http.net;

public interface HttpApi {

}
