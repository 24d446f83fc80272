/*
 * Loads a bitmap by opening a stream from an ImageSource and decoding it with BitmapFactory, then
 * sets the widget to the bitmap's pixel size. A read failure or undecodable data becomes
 * ImageNotFoundException, which loadImageWithCallback turns into a false result. clear drops the
 * bitmap and the source but leaves the size unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rennonex.app.widgets.IImageViewWidget;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image widget: shows an image from its source at the image's pixel size, drawn in its box by
 * the content mode.
 */
public class ImageWidget extends BaseWidget implements IImageViewWidget {
   Bitmap bitmap;
   private ImageSource source;
   int contentMode = CONTENT_SCALE_TO_FILL;

   @Override
   public void showImage(String path, ImageSource source) {
      Bitmap bitmap;
      try (InputStream in = source.open(path)) {
         // A null stream, meaning there is no such file, leaves the bitmap null and is handled
         // below like bad data.
         bitmap = in == null ? null : BitmapFactory.decodeStream(in);
      } catch (IOException e) {
         throw new ImageNotFoundException(path);
      }
      if (bitmap == null) {
         // decodeStream gives null for data it cannot decode.
         throw new ImageNotFoundException(path);
      }
      // The fields change only after a successful decode, so a failed call keeps the previous
      // image.
      this.bitmap = bitmap;
      this.source = source;
      this.setSize(bitmap.getWidth(), bitmap.getHeight());
   }

   @Override
   public void loadImageWithCallback(String path, ImageOptions options, ResultCallback<Boolean> resultCallback) {
      try {
         this.showImage(path, options.source);
      } catch (ImageNotFoundException e) {
         resultCallback.onResult(false);
         return;
      }
      // Called outside the try, so an ImageNotFoundException thrown by the callback itself is not
      // taken for a load failure.
      resultCallback.onResult(true);
   }

   @Override
   public ImageSource getImage() {
      return this.source;
   }

   @Override
   public void clear() {
      this.bitmap = null;
      this.source = null;
   }

   @Override
   public void setContentMode(int mode) {
      this.contentMode = mode;
   }

   @Override
   public void showImageThen(String imagePath, ImageSource source, Runnable then) {
      this.showImage(imagePath, source);
      then.run();
   }
}
