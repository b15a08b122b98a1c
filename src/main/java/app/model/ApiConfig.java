package app.model;

/**
 * Base address b and path prefix a are returned as separate parts.
 */
public class ApiConfig implements com.hjq.http.config.IRequestServer {
    @Override
    public String getHost() {
        return System.getProperty("mango.api.host", "https://www.server.example/");
    }

    @Override
    public String getPath() {
        return "api/";
    }

    @Override
    public com.hjq.http.model.BodyType getType() {
        return com.hjq.http.model.BodyType.JSON;
    }
}
