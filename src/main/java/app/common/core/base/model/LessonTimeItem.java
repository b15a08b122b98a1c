package app.common.core.base.model;

/**
 * A lesson time slot: id, key and is_order come from the server, the rest is screen state.
 */
public class LessonTimeItem {
    public String id;
    /**
     * The server's "HHmm" form, for example "0830".
     */
    public String key;
    public boolean is_order;
    public String time;
    public boolean selected;
    public boolean canSelect;
}
