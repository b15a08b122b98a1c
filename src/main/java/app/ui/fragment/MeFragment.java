package app.ui.fragment;

import android.view.View;

import app.aop.SingleClickAnnotation;
import app.base.BaseFragment;

import java.lang.annotation.Annotation;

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

    public static Annotation ajc$anno$0;
    public static final g.a.a.a_2.a_3 ajc$tjp_0;

    static {
        g.a.b.b.b_2 factory = new g.a.b.b.b_2("MeFragment.java", MeFragment.class);
        ajc$tjp_0 = factory.f("method-execution", factory.e("1", "onClick", "h.a.a.g.d.g", "android.view.View", "view", "", "void"), 68);
    }  

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        setOnClickListener(R.id.my_collect, R.id.my_focus, R.id.lesson_taken, R.id.lesson_wait, R.id.setting);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    /**
     * The body applies SingleClickAnnotation itself. A repeat click with the same tag inside the
     * window is dropped.
     */
    @SingleClickAnnotation
    @Override
    public void onClick(View view) {
        try {
            g.a.a.a_2 joinPoint = g.a.b.b.b_2.c(ajc$tjp_0, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            g.a.a.a_2 proceedingJoinPoint = (g.a.a.c_2) joinPoint;
            // The annotation is looked up once by reflection and kept in a static field for later
            // clicks.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = MeFragment.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClickAnnotation.class);
                ajc$anno$0 = annotation;
            }
            SingleClickAnnotation singleClick = (SingleClickAnnotation) annotation;
            g.a.a.d_2 methodSignature = (g.a.a.e.a_2) proceedingJoinPoint.c();
            String name = methodSignature.c().getName();
            String memberName = methodSignature.b();
            // The tag has the form "ClassName.onClick(view)". A click on a different view
            // therefore gives a different tag and is never held back by the previous click.
            StringBuilder builder = new StringBuilder(d.c.a.a.a_2.c(name, ".", memberName));
            builder.append("(");
            Object[] args = proceedingJoinPoint.a();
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
            // Both tests must hold. With a value of 1000, a second click on the same view 400 ms
            // later is dropped, while one 1200 ms later goes through.
            if (currentTimeMillis
                    - SingleClickAspect.ajc$inlineAccessFieldGet$tech_welbetec_mango_aop_SingleClickAspect$tech_welbetec_mango_aop_SingleClickAspect$mLastTime(aspectOf)
                    < ((long) singleClick.value())
                    && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$tech_welbetec_mango_aop_SingleClickAspect$tech_welbetec_mango_aop_SingleClickAspect$mLastTag(aspectOf))) {
                // A dropped click returns before its time is stored, so the window keeps counting
                // from the last accepted click.
                i.a.a_2.a("SingleClick");
                i.a.a_2.d.b("%s 毫秒内发生快速点击：%s", new Object[]{singleClick.value(), tag});
                return;
            }
            // stores the click time and tag on the aspect and returns the view id
            int id = d.c.a.a.a_2.v(aspectOf, currentTimeMillis, aspectOf, tag, view);
            if (id == R.id.my_collect) {
                startActivity(MyCollectActivity.class);// 我的收藏
            } else if (id == R.id.my_focus) {
                startActivity(MyFocusActivity.class);// 我的关注
            } else if (id == R.id.lesson_taken) {
                MyLiveLessonActivity.start(V, 2);// 已上网课
            } else if (id == R.id.lesson_wait) {
                MyLiveLessonActivity.start(V, 1);// 即将上课
            } else if (id == R.id.setting) {
                startActivity(SettingActivity.class);// 系统设置
            }
        } catch (Throwable throwable) {
            // This also catches NoSuchMethodException from getDeclaredMethod and rethrows it
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, leaves onClick without a throws
     * clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
