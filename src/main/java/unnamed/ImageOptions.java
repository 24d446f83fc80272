/*
 * Carries only the image source that ImageWidget.loadImageWithCallback opens.
 */
package unnamed;

/**
 * How an image is loaded: from which source.
 */
public class ImageOptions
{
	public final ImageSource source;

	public ImageOptions(ImageSource source)
	{
		this.source = source;
	}
}
