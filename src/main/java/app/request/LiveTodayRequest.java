package app.request;

/*
* Request: live/today
* Params: {}
*
* */
public class LiveTodayRequest implements d.l.d.g.a_2 {
    /**
     * Sends no parameters.
     */
    @Override
    public String a() {
        return "live/today";
    }
}
