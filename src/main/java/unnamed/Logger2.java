/*
 * Holds a category name and a debug flag that starts out false.
 */
package unnamed;

public class Logger2
{
    public final String category;
    public boolean debugEnabled;

    public Logger2(String category)
    {
        this.category = category;
    }
}
