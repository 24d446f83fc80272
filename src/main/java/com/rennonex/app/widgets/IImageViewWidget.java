/*
 * Contract for a view widget that shows an image given a path and a source, optionally with
 * options and a Boolean result callback or a follow-up Runnable, and whose scaling is set with one
 * of the four content-mode constants.
 */
package com.rennonex.app.widgets;

import unnamed.ImageOptions;
import unnamed.ImageSource;
import unnamed.ResultCallback;
import unnamed.ViewWidget;

public interface IImageViewWidget extends ViewWidget
{
	int CONTENT_CENTER = 0;
	int CONTENT_ASPECT_FIT = 1;
	int CONTENT_SCALE_TO_FILL = 2;
	int CONTENT_SCALE_TO_FILL_UNIFORM = 3;
	
	class ImageNotFoundException extends RuntimeException
	{
		public ImageNotFoundException(String string)
		{
			super(string);
		}
	}

	void showImage(String path, ImageSource source);
	void loadImageWithCallback(String path, ImageOptions options, ResultCallback<Boolean> resultCallback);

	ImageSource getImage();
	void clear();
	void setContentMode(int mode);
	void showImageThen(final String imagePath, ImageSource source, final Runnable then);
}
