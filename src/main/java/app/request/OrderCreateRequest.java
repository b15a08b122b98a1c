/*
 * Describes a call that sends two string lists, small and big.
 */
package app.request;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;

/*
 * Request: order/create
 * Params: { "small": string[], "big": string[] }
 *
 * */
public class OrderCreateRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "order/create";
    }

    /**
     * Both lists start empty rather than null, so callers can add entries directly.
     */
    @SuppressWarnings("unused")
    public ArrayList<String> small = new ArrayList<>();
    @SuppressWarnings("unused")
    public ArrayList<String> big = new ArrayList<>();
}
