// Stand-in for commons-lang's ExceptionUtils: hands on to ExceptionUtils.getStackTrace.
package b.a.a.a.a;

import org.apache.commons.lang3.exception.ExceptionUtils;

public final class a_2 {
    public static String a(Throwable throwable) {
        return ExceptionUtils.getStackTrace(throwable);
    }
}
