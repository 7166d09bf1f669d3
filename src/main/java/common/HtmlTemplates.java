package common;

/**
 * String helpers that the compiler wrote for string templates, and the failure thrown for an
 * element still held.
 */
public final class HtmlTemplates {
    private HtmlTemplates() {
    }

    public static String numbered(int number, String prefix) {
        return prefix + number;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static IllegalStateException failure(Object element) {
        return new IllegalStateException(String.valueOf(element));
    }
}
