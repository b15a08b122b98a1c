package tech.welbetec.mango.aop;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;

import java.util.Arrays;

import app.core.main.annotation.DebugLogAnnotation;
import timber.log.Timber;

/**
 * Around advice for DebugLogAnnotation methods, called by their already-woven bodies: logs the
 * call and its time, and runs the method.
 */
public final class DebugLogAspect {

    private static final DebugLogAspect INSTANCE = new DebugLogAspect();

    public static DebugLogAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, DebugLogAnnotation debugLog) {
        CodeSignature signature = (CodeSignature) joinPoint.getSignature();
        String method = signature.getDeclaringTypeName() + "." + signature.getName();
        Timber.tag("DebugLog");
        Timber.d("⇢ %s%s", method, Arrays.toString(joinPoint.getArgs()));
        long start = System.nanoTime();
        Object result;
        try {
            result = joinPoint.proceed();
        } catch (Throwable throwable) {
            throw DebugLogAspect.<RuntimeException>sneakyThrow(throwable);
        }
        Timber.tag("DebugLog");
        Timber.d("⇠ %s [%dms]", method, (System.nanoTime() - start) / 1_000_000);
        return result;
    }

    /**
     * Lets the method's own throwable through unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
