package app.request;

/*
 * Request: user/captcha
 * Params: { "phone": string }
 *
 * */
public final class CaptchaRequest implements d.l.d.g.a_2 {
    /**
     * Only the phone number is sent.
     */
    @Override
    public String a() {
        return "user/captcha";
    }

    @SuppressWarnings("unused")
    public String phone;
}
