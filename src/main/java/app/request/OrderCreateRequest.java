package app.request;

import java.util.ArrayList;

/*
 * Request: order/create
 * Params: { "small": string[], "big": string[] }
 *
 * */
public class OrderCreateRequest implements d.l.d.g.a_2 {
    @Override
    public String a() {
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
