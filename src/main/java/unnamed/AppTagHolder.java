/*
 * Wraps AppTag, whose parse trims the text, e.g. " v1.2-rc " to "v1.2-rc", and returns null for
 * null, empty text or any other character.
 */
package unnamed;

public class AppTagHolder {
    /**
     * A tag naming the app build, one word of letters, digits, '_', '-' or '.'.
     */
    public static class AppTag {
        public final String name;

        private AppTag(String name) {
            this.name = name;
        }

        public static AppTag parse(String tag) {
            String name = tag == null ? "" : tag.trim();
            return name.matches("[\\w.-]+") ? new AppTag(name) : null;
        }
    }
}
