package app.request;

/*
 * Request: mango/info
 * Params: {}
 *
 * */
public class MangoInfoRequest implements d.l.d.g.a_2 {
    /**
     * Sends no parameters.
     */
    @Override
    public String a() {
        return "mango/info";
    }
}
