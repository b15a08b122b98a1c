package app.request;

/*
 * Request: user/detail
 * Params: {}
 * */
public final class UserDetailRequest implements d.l.d.g.a_2 {
    /**
     * Sends no parameters.
     */
    @Override
    public String a() {
        return "user/detail";
    }
}
