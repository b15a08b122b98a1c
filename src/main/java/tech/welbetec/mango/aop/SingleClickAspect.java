package tech.welbetec.mango.aop;

/**
 * State of the SingleClickAnnotation advice that the already-woven click handlers inline: the
 * time and tag of the last accepted click, read and written through the accessors below.
 */
public final class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    private long mLastTime;
    private String mLastTag;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public static long ajc$inlineAccessFieldGet$tech_welbetec_mango_aop_SingleClickAspect$tech_welbetec_mango_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect) {
        return aspect.mLastTime;
    }

    public static void ajc$inlineAccessFieldSet$tech_welbetec_mango_aop_SingleClickAspect$tech_welbetec_mango_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect, long time) {
        aspect.mLastTime = time;
    }

    public static String ajc$inlineAccessFieldGet$tech_welbetec_mango_aop_SingleClickAspect$tech_welbetec_mango_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect) {
        return aspect.mLastTag;
    }

    public static void ajc$inlineAccessFieldSet$tech_welbetec_mango_aop_SingleClickAspect$tech_welbetec_mango_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect, String tag) {
        aspect.mLastTag = tag;
    }
}
