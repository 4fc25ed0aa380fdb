/*
 * Lets a WebView page call Java methods and lets Java call page functions. The constructor scans
 * the runtime subclass for public methods annotated WebMethod that take at most one parameter, and
 * keys them by the annotation value. A page call arrives at invoke and is moved onto the
 * InvokeScheduler, which is the main looper by default. There invokeSync runs the matching method,
 * turning the JSON argument into a Java object with the first factory that supplies a
 * JsonConverter. The result goes back through evaluateJavascript, which turns each argument into
 * JSON and calls the callback the page named.
 */
package com.liulishuo.lingoweb;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class JsBridge {
    public interface JsEvaluator {
        public void evaluateJavascript(String script);
    }
    public interface BiFunction<T, U, R> {
        public R accept(T t, U u);
    }
    public interface InvokeScheduler {
        public void invoke(Runnable runnable);
    }
    /**
     * 设置方法执行的线程
     */
    InvokeScheduler invokeScheduler;
    /**
     * 执行js脚本者
     */
    JsEvaluator jsEvaluator;
    /**
     * 提供方法反射
     */
    Map<String, Method> methodMap = new HashMap<>();
    /**
     * 参数转化工厂
     */
    private List<ConvertFactory> convertFactoryList;

    /**
     * Defaults to posting every page call to the main looper, since JavascriptInterface methods
     * are called on a WebView background thread.
     */
    protected JsBridge(@NonNull JsEvaluator jsEvaluator) {
        this(jsEvaluator, new InvokeScheduler() {
            private Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void invoke(Runnable runnable) {
                handler.post(runnable);
            }
        });
    }

    protected JsBridge(@NonNull JsEvaluator jsEvaluator, @NonNull InvokeScheduler invokeScheduler) {
        this.invokeScheduler = invokeScheduler;
        this.jsEvaluator = jsEvaluator;
        convertFactoryList = new ArrayList<>();
        // The built-in factory is always first in the list.
        convertFactoryList.add(new BuildinConvertFactory());
        // Scanning runs in the base constructor, but getClass() already gives the subclass, so its
        // annotated methods are found.
        reflectToFindMethod();
    }

    private boolean isValid(String s) {
        // Treats Java null and the text "null" or "undefined" as no function name, so nothing is
        // evaluated for them.
        return s != null && !"null".equals(s) && !"undefined".equals(s);
    }

    /**
     * 通过反射，在子类找到注解了WebMethod的方法
     */
    private void reflectToFindMethod() {
        for (Method method : getClass().getMethods()) {
            WebMethod annotation = method.getAnnotation(WebMethod.class);
            if (annotation != null) {
                // Methods with two or more parameters are skipped without a log, and two methods
                // with the same annotation value leave only one of them in the map.
                if (method.getParameterTypes().length <= 1) {
                    methodMap.put(annotation.value(), method);
                }
            }
        }
    }

    /**
     * 新增参数转化工厂{@link ConvertFactory}
     */
    public void addConvertFactory(ConvertFactory factory) {
        // Factories are asked in insertion order and the first non-null converter wins, so a
        // factory added here only handles types the built-in one returns null for.
        convertFactoryList.add(factory);
    }

    /**
     * 供Java 调用Js时使用
     */
    public final boolean evaluateJavascript(String method, Object... params) {
        boolean result = true;
        String js = null;
        try {
            if (!isValid(method)) {
                LingoWebLogger.e(String.format("execute invalid method = %s", method), null);
                return false;
            }
            // Builds the call text: method "cb" with params (null, x) gives cb(null,<JSON of x>).
            // A null param becomes the literal null, and params are joined with commas.
            StringBuilder builder = new StringBuilder();
            builder.append('(');
            int jsonCount = 0;
            for (Object param : params) {
                String json = null;
                if (param != null) {
                    for (ConvertFactory convertFactory : convertFactoryList) {
                        JavaObjectConverter javaObjectConverter = convertFactory.javaObjectConverter(param.getClass());
                        if (javaObjectConverter != null) {
                            json = javaObjectConverter.convert(param);
                            break;
                        }
                    }
                    if (json == null) {
                        // A non-null param that no factory can convert aborts the whole call; the
                        // catch below logs it and the method returns false without evaluating
                        // anything.
                        throw new IllegalArgumentException("no support javaObjectConverter");
                    }
                } else {
                    json = "null";
                }
                if (jsonCount > 0) {
                    builder.append(',');
                }
                builder.append(json);
                ++jsonCount;
            }
            builder.append(')');

            js = String.format("%s%s", method, builder);
            jsEvaluator.evaluateJavascript(js);
        } catch (Exception e) {
            result = false;
            LingoWebLogger.e(String.format("execute invalid method = %s", method), e);
            return result;
        }
        try {
            LingoWebLogger.d("evaluateJavascript success js = " + js);
        } catch (Exception e) {
            LingoWebLogger.e(String.format("execute invalid method = %s", method), e);
        }
        return result;
    }

    /**
     * js 调用java时使用
     */
    @JavascriptInterface
    public final void invoke(final String method, final String params, final String callback) {
        LingoWebLogger.d(String.format("invoke() method = %s params = %s callback = %s", method, params, callback));
        // The page's thread only schedules the work; the lookup, the call and the callback all run
        // wherever the scheduler runs them.
        invokeScheduler.invoke(new Runnable() {
            @Override
            public void run() {
                invokeSync(method, params, new BiFunction<WebError, Object, Boolean>() {
                    @Override
                    public Boolean accept(WebError webError, Object o) {
                        // The callback function receives two arguments, the error or null and then
                        // the result, each converted by the same factories as any other param.
                        return evaluateJavascript(callback, webError == null ? null : webError.toJSON(), o);
                    }
                });
            }
        });
    }

    final void invokeSync(final String method, final String params, final BiFunction<WebError, Object, Boolean> consumer) {
        // Keys are annotation values, not Java method names.
        Method md = methodMap.get(method);
        if (md != null) {
            try {
                // A method without parameters is called even if the page sent params, which are
                // then ignored, and the callback's return value is not checked on this path.
                if (md.getParameterTypes().length == 0) {
                    consumer.accept(null, md.invoke(this));
                } else if (md.getParameterTypes().length == 1) {
                    Class<?> param = md.getParameterTypes()[0];
                    JsonConverter jsonConverter = null;
                    for (ConvertFactory convertFactory : convertFactoryList) {
                        // Picks the first factory with a converter for the declared parameter
                        // type.
                        jsonConverter = convertFactory.jsonConverter(param);
                        if (jsonConverter != null) {
                            break;
                        }
                    }
                    if (jsonConverter == null) {
                        throw new IllegalArgumentException("unsupported param type " + param);
                    }
                    // The text the page passed goes to the converter as is, including null.
                    Object result = md.invoke(this, jsonConverter.convert(params));
                    // When the callback cannot be evaluated, the exception thrown here reaches the
                    // generic catch below, which calls the consumer a second time with a WebError.
                    if (!consumer.accept(null, result)) {
                        throw new IllegalArgumentException(String.format("evaluateJavascript fail callback = %s result = %s", consumer, result));
                    }
                }
            } catch (InvocationTargetException e) {
                // Unwraps the exception thrown inside the web method, so the log and the WebError
                // carry it instead of the reflection wrapper.
                LingoWebLogger.e(String.format("invoke() fail method = %s params = %s callback = %s", method, params, consumer), e.getTargetException());
                consumer.accept(new WebError(e.getTargetException()), null);
            } catch (Exception e) {
                LingoWebLogger.e(String.format("invoke() fail method = %s params = %s callback = %s", method, params, consumer), e);
                consumer.accept(new WebError(e), null);
            }
        } else {
            // An unknown name is reported to the callback as an error, and no method runs.
            consumer.accept(new WebError(String.format("can not find method %s", method)), null);
            LingoWebLogger.e(String.format("invoke() fail 'not find method' method = %s params = %s callback = %s", method, params, consumer), null);
        }
    }
}
