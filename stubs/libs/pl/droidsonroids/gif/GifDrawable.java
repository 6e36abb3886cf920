// Stand-in for the GIF library's GifDrawable: shows the first frame of a GIF, decoded with
// BitmapFactory (no animation).
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {

    /** Reads the asset assetName; throws IOException when it is missing or not an image. */
    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        super(Resources.getSystem(), decode(assets, assetName));
    }

    private static Bitmap decode(AssetManager assets, String assetName) throws IOException {
        try (InputStream in = assets.open(assetName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("not an image: " + assetName);
            return bitmap;
        }
    }
}
