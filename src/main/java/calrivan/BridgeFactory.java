/*
 * Chooses a CalrivanBridge at run time by trying to load and construct three implementation
 * classes by name, in a fixed order, and returning the first that succeeds. When none of the three
 * can be loaded or built, it returns a NoopCalrivanBridge, so create never returns null.
 * CalrivanManager.Builder calls it when no bridge was set.
 */
package calrivan;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

public class BridgeFactory {
    /**
     * Order decides priority: if the classes from the first and third attempts are both present,
     * the first wins and the third is never tried.
     */
    @NonNull
    static CalrivanBridge create() {
        try {
            // Any reflective failure, including a throwing constructor, falls through to the next
            // name. A found class that is not a CalrivanBridge throws ClassCastException instead.
            return (CalrivanBridge) Class
                    .forName("com.liulishuo.calrivan.huawei.HWCalrivanBridge")
                    .getDeclaredConstructor()
                    .newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException ignore) {
            // ignore
        }

        try {
            return (CalrivanBridge) Class
                    .forName("com.liulishuo.calrivan.xiaomi.MiCalrivanBridge")
                    .getDeclaredConstructor()
                    .newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException ignore) {
            // ignore
        }

        try {
            return (CalrivanBridge) Class
                    .forName("com.liulishuo.calrivan.jiguang.JPushCalrivanBridge")
                    .getDeclaredConstructor()
                    .newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException ignore) {
            // ignore
        }

        return new NoopCalrivanBridge();
    }
}
