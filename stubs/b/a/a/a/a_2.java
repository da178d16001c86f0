// Stand-in for a commons-lang string helper: hands on to StringUtils.stripAccents.
package b.a.a.a;

import org.apache.commons.lang3.StringUtils;

public final class a_2 {
    public static String a(String text) {
        return StringUtils.stripAccents(text);
    }
}
