// Stand-in for pdfviewpager's PDFPagerAdapter (es.voghdev.pdfviewpager.library.adapter). Working
// replacement: opens the PDF with Apache PDFBox and shows one page per pager item as a bitmap,
// rendered at the page's size times RENDER_SCALE on a white background (PDFBox draws through
// java.awt; the pixels are handed to an android Bitmap). A file name without a folder is looked up
// in the context's cache folder, where RemotePDFViewPager stores its downloads. Written from the
// project's callers.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;

public class PDFPagerAdapter extends PagerAdapter {

    private static final String TAG = "PDFPagerAdapter";
    private static final int RENDER_SCALE = 2;

    private final Context context;
    private PDDocument document;
    private PDFRenderer renderer;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        File file = pdfPath == null ? null : new File(pdfPath);
        if (file != null && !file.isAbsolute()) {
            file = new File(context.getCacheDir(), pdfPath);
        }
        try {
            document = Loader.loadPDF(file);
            renderer = new PDFRenderer(document);
        } catch (Exception e) {
            // The file went away after the download checked it: the pager stays empty.
            Log.w(TAG, "cannot open " + file, e);
            close();
        }
    }

    @Override
    public int getCount() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setBackgroundColor(Color.WHITE);
        Bitmap bitmap = render(position);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    private Bitmap render(int position) {
        if (renderer == null) {
            return null;
        }
        try {
            BufferedImage page = renderer.renderImage(position, RENDER_SCALE, ImageType.RGB);
            int width = page.getWidth();
            int height = page.getHeight();
            return Bitmap.createBitmap(page.getRGB(0, 0, width, height, null, 0, width), width, height,
                    Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            Log.w(TAG, "cannot render page " + position, e);
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Releases the document and the file. */
    public void close() {
        renderer = null;
        if (document != null) {
            try {
                document.close();
            } catch (Exception ignored) {
                // already closed
            }
            document = null;
        }
    }
}
