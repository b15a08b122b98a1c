package app.request;

/*
 * Request: user/login/vertify
 * Params: { "phone": string, "captcha": string }
 *
 * */
public final class LoginRequest implements d.l.d.g.a_2 {
    /**
     * Sends phone and captcha together.
     */
    @Override
    public String a() {
        return "user/login/vertify";
    }

    @SuppressWarnings("unused")
    public String phone;
    @SuppressWarnings("unused")
    public String captcha;
}
