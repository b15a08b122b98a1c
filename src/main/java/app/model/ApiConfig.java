package app.model;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

/**
 * Base address getHost and path prefix getPath are returned as separate parts.
 */
public class ApiConfig implements IRequestServer {
    @Override
    public String getHost() {
        return System.getProperty("mango.api.host", "https://www.server.example/");
    }

    @Override
    public String getPath() {
        return "api/";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
