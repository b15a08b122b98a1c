/*
 * Describes a call that sends two strings, phone and captcha; both are null until a caller fills
 * them.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
 * Request: user/login/vertify
 * Params: { "phone": string, "captcha": string }
 *
 * */
public final class LoginRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "user/login/vertify";
    }

    @SuppressWarnings("unused")
    public String phone;
    @SuppressWarnings("unused")
    public String captcha;
}
