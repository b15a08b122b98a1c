package app.request;

import java.util.ArrayList;

/*
 * Request: order/create
 * Params: { "small": string[], "big": string[] }
 *
 * */
public class OrderCreateRequest implements com.hjq.http.config.IRequestApi {
    @Override
    public String getApi() {
        return "order/create";
    }

    /**
     * Both lists start empty, so they are never null unless reassigned.
     */
    @SuppressWarnings("unused")
    public ArrayList<String> small = new ArrayList<>();
    @SuppressWarnings("unused")
    public ArrayList<String> big = new ArrayList<>();
}
