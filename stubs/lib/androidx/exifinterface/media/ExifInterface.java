// Stand-in for androidx.exifinterface (the registry serves 1.3.6, not Glide's 1.2.0, and with 1.3.6 Glide's
// pictures do not load here): the part that Glide's ExifInterfaceImageHeaderParser calls (on API 27 and up),
// read through the platform's ExifInterface.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

/** The Exif tags of an image stream. */
public class ExifInterface {
  private final android.media.ExifInterface exif;

  public ExifInterface(InputStream inputStream) throws IOException {
    exif = new android.media.ExifInterface(inputStream);
  }

  public int getAttributeInt(String tag, int defaultValue) {
    return exif.getAttributeInt(tag, defaultValue);
  }
}
