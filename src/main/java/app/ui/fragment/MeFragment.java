/*
 * Profile page fragment whose onClick opens one of five screens by view id, guarded against repeat
 * clicks. The static block prepares a description of onClick. Each click wraps that description
 * with the view, builds a tag from the method signature and the argument, and compares the time
 * and tag with the values last stored on the shared SingleClickAspect. A click with the same tag
 * that comes within the annotation's value in milliseconds is logged and dropped. Otherwise the
 * time and tag are stored before the click is dispatched.
 */
package app.ui.fragment;

import android.view.View;

import app.core.main.annotation.SingleClickAnnotation;
import app.base.BaseFragment;

import java.lang.annotation.Annotation;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;
import timber.log.Timber;

import tech.welbetec.mango.R;
import tech.welbetec.mango.aop.SingleClickAspect;
import tech.welbetec.mango.ui.activity.HomeActivity;
import tech.welbetec.mango.ui.activity.MyCollectActivity;
import tech.welbetec.mango.ui.activity.MyFocusActivity;
import tech.welbetec.mango.ui.activity.MyLiveLessonActivity;
import tech.welbetec.mango.ui.activity.SettingActivity;

/**
 *    desc   : 我的
 */
public final class MeFragment extends BaseFragment<HomeActivity> {

    /**
     * Cached SingleClickAnnotation of onClick, looked up by reflection on the first click and
     * reused afterwards.
     */
    public static Annotation ajc$anno$0;
    /**
     * Static description of onClick's execution, built once in the static block; each click wraps
     * it in a join point together with this fragment and the view.
     */
    public static final JoinPoint.StaticPart ajc$tjp_0;

    static {
        Factory factory = new Factory("MeFragment.java", MeFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "app.ui.fragment.MeFragment", "android.view.View", "view", "", "void"), 68);
    }  

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // Registers onClick for the five entries; any id added here needs a matching branch in
        // onClick.
        setOnClickListener(R.id.my_collect, R.id.my_focus, R.id.lesson_taken, R.id.lesson_wait, R.id.setting);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @SingleClickAnnotation
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = MeFragment.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClickAnnotation.class);
                ajc$anno$0 = annotation;
            }
            SingleClickAnnotation singleClick = (SingleClickAnnotation) annotation;
            Signature methodSignature = joinPoint.getSignature();
            String name = methodSignature.getDeclaringType().getName();
            String memberName = methodSignature.getName();
            // The tag has the form DeclaringType.method(args), for example
            // app.ui.fragment.MeFragment.onClick followed by the view's toString, so taps on two
            // different views normally give different tags and do not count as repeats of each
            // other.
            StringBuilder builder = new StringBuilder(name + "." + memberName);
            builder.append("(");
            Object[] args = joinPoint.getArgs();
            for (int i = 0; i < args.length; i++) {
                Object obj = args[i];
                if (i != 0) {
                    builder.append(", ");
                }
                builder.append(obj);
            }
            builder.append(")");
            String tag = builder.toString();
            long currentTimeMillis = System.currentTimeMillis();
            // Drops the click only when both conditions hold: less than value() ms since the
            // stored time, and the same tag. For example, with a value of 500, a second tap on the
            // same view 300 ms later is dropped, but a tap on another view is not.
            if (currentTimeMillis
                    - SingleClickAspect.ajc$inlineAccessFieldGet$tech_welbetec_mango_aop_SingleClickAspect$tech_welbetec_mango_aop_SingleClickAspect$mLastTime(aspectOf)
                    < ((long) singleClick.value())
                    && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$tech_welbetec_mango_aop_SingleClickAspect$tech_welbetec_mango_aop_SingleClickAspect$mLastTag(aspectOf))) {
                Timber.tag("SingleClick");
                Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), tag);
                return;
            }
            // stores the click time and tag on the aspect and returns the view id
            SingleClickAspect.ajc$inlineAccessFieldSet$tech_welbetec_mango_aop_SingleClickAspect$tech_welbetec_mango_aop_SingleClickAspect$mLastTime(aspectOf, currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$tech_welbetec_mango_aop_SingleClickAspect$tech_welbetec_mango_aop_SingleClickAspect$mLastTag(aspectOf, tag);
            int id = view.getId();
            if (id == R.id.my_collect) {
                startActivity(MyCollectActivity.class);// 我的收藏
            } else if (id == R.id.my_focus) {
                startActivity(MyFocusActivity.class);// 我的关注
            } else if (id == R.id.lesson_taken) {
                // Both lesson entries open the same screen and differ only in the integer passed.
                MyLiveLessonActivity.start(getAttachActivity(), 2);// 已上网课
            } else if (id == R.id.lesson_wait) {
                MyLiveLessonActivity.start(getAttachActivity(), 1);// 即将上课
            } else if (id == R.id.setting) {
                startActivity(SettingActivity.class);// 系统设置
            }
        } catch (Throwable throwable) {
            // Rethrows any failure, including checked exceptions from the reflective lookup,
            // without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The throwable is cast to an inferred unchecked type, so a checked exception can leave
     * onClick undeclared. The method always throws and never returns; callers write throw before
     * the call only to end the code path.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
