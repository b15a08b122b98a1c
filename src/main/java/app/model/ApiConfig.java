package app.model;

/**
 * Base address b and path prefix a are returned as separate parts.
 */
public class ApiConfig implements d.l.d.g.e_2 {
    @Override
    public String b() {
        return "https://www.server.example/";
    }

    @Override
    public String a() {
        return "api/";
    }

    @Override
    public d.l.d.j.a_2 c() {
        return d.l.d.j.a_2.JSON;
    }
}
