package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where images come from: opens an image file by its path, or gives null when it has none.
 */
public interface ImageSource
{
	/**
	 * Reads from the classpath root by adding a leading slash; getResourceAsStream gives null for
	 * a missing file.
	 */
	ImageSource RESOURCES = path -> ImageSource.class.getResourceAsStream("/" + path);

	InputStream open(String path) throws IOException;
}
