/*
 * Describes one API call: getApi returns its fixed path, and the public phone field carries its
 * value.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

/*
 * Request: user/captcha
 * Params: { "phone": string }
 *
 * */
public final class CaptchaRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "user/captcha";
    }

    @SuppressWarnings("unused")
    public String phone;
}
